/*
 * Stand-in for zenlabex PathQuick's native library libpathquick, which can't be had here; the
 * build compiles it for this machine. It loads, so the SDK's Java side runs; it holds none of
 * the maker's licence keys: License.CLicense.getValue answers GAIBR_PARAMETER_OUT_BUFFER_ERROR
 * (-1) for every index, so no client licence file can be read and every licence check refuses.
 * The measurement itself (PathQuickThread's native_* calls) runs only behind that check.
 */
int Java_com_zenlabex_nc7kne_License_00024CLicense_getValue(void *env, void *cls, int index,
        void *buffer, int max) {
    return -1;
}
