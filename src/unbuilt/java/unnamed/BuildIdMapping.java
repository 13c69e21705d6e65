/*
 * Value type that pairs an architecture and a library name with a build id; equality, hashing and
 * text all use these three strings.
 */
package unnamed;

public final class BuildIdMapping extends BuildIdMappingBase {
    public final String arch;
    public final String libraryName;
    public final String buildId;

    public BuildIdMapping(String arch, String libraryName, String buildId) {
        this.arch = arch;
        this.libraryName = libraryName;
        this.buildId = buildId;
    }

    @Override
    public boolean equals(Object w) {
        if (w == this) {
            return true;
        } else if (!(w instanceof BuildIdMappingBase)) {
            return false;
        } else {
            BuildIdMappingBase that = (BuildIdMappingBase) w;
            // equals and hashCode call methods on every field, so all three strings must be
            // non-null.
            return this.arch.equals(((BuildIdMapping) that).arch) && this.libraryName.equals(((BuildIdMapping) that).libraryName) && this.buildId.equals(((BuildIdMapping) that).buildId);
        }
    }
    @Override
    public int hashCode() {
        // Uses the same fold as StartupTime, multiplying by 1000003 and XOR-ing in each string's
        // hashCode.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= this.arch.hashCode();
        h$ *= 1000003;
        h$ ^= this.libraryName.hashCode();
        h$ *= 1000003;
        h$ ^= this.buildId.hashCode();
        return h$;
    }

    @Override
    public String toString() {
        // The text is labelled BuildIdMappingForArch rather than the class name.
        return "BuildIdMappingForArch{arch=" + this
                .arch + ", libraryName=" + this
                .libraryName + ", buildId=" + this.buildId + "}";
    }
}
