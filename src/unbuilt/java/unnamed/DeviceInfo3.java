/*
 * An immutable value describing a device's architecture, model, cores, RAM, disk space, emulator
 * flag, state, manufacturer and model class. equals and hashCode both use all nine fields, so
 * equal objects hash alike. toString lists the fields as name=value pairs.
 */
package unnamed;

public final class DeviceInfo3 extends DeviceBase {
    public final int architecture;
    public final int cores;
    public final long diskSpace;
    public final String manufacturer;
    public final String model;
    public final String modelClass;
    public final long ram;
    public final boolean simulator;
    public final int state;

    /**
     * The parameters are in a different order from the field declarations; equals, hashCode and
     * toString follow this parameter order.
     */
    public DeviceInfo3(int architecture, String model, int cores, long ram, long diskSpace, boolean simulator, int state, String manufacturer, String modelClass) {
        this.architecture = architecture;
        this.model = model;
        this.cores = cores;
        this.ram = ram;
        this.diskSpace = diskSpace;
        this.simulator = simulator;
        this.state = state;
        this.manufacturer = manufacturer;
        this.modelClass = modelClass;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // model, manufacturer and modelClass are dereferenced here and in hashCode, so they are
        // expected to be non-null.
        if (o instanceof DeviceBase) {
            DeviceInfo3 that = (DeviceInfo3) ((DeviceBase) o);
            return this.architecture == that.architecture && this.model.equals(that.model) && this.cores == that.cores && this.ram == that.ram && this.diskSpace == that.diskSpace && this.simulator == that.simulator && this.state == that.state && this.manufacturer.equals(that.manufacturer) && this.modelClass.equals(that.modelClass);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts from architecture ^ 1000003, then for each field in turn multiplies by 1000003
        // and XORs in that field's hash. The int arithmetic is allowed to overflow.
        int hashCode = (((((this.architecture ^ 1000003) * 1000003) ^ this.model.hashCode()) * 1000003) ^ this.cores) * 1000003;
        long j = this.ram;
        // A long is folded into an int by XORing its high and low halves; for example, ram =
        // 4294967297 (2^32 + 1) gives 4294967297 ^ 1 = 2^32, which casts to 0.
        int i = (hashCode ^ ((int) (j ^ (j >>> 32)))) * 1000003;
        long j2 = this.diskSpace;
        // true and false hash to 1231 and 1237, the same values Boolean.hashCode uses.
        return (((((((i ^ ((int) (j2 ^ (j2 >>> 32)))) * 1000003) ^ (this.simulator ? 1231 : 1237)) * 1000003) ^ this.state) * 1000003) ^ this.manufacturer.hashCode()) * 1000003 ^ this.modelClass.hashCode();
    }

    @Override
    public final String toString() {
        // The output begins with "Device{arch=" and then lists each field as ", name=value".
        StringBuilder sb = new StringBuilder("Device{arch=");
        sb.append(this.architecture);
        sb.append(", model=");
        sb.append(this.model);
        sb.append(", cores=");
        sb.append(this.cores);
        sb.append(", ram=");
        sb.append(this.ram);
        sb.append(", diskSpace=");
        sb.append(this.diskSpace);
        sb.append(", simulator=");
        sb.append(this.simulator);
        sb.append(", state=");
        sb.append(this.state);
        sb.append(", manufacturer=");
        sb.append(this.manufacturer);
        sb.append(", modelClass=");
        return LogUtil.appendAndBuild(sb, this.modelClass, "}");
    }
}
