/*
 * Stateless encoder, shared through INSTANCE, that writes a files report as two fields: the files
 * list under "files", then orgId under "orgId".
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public final class RequestEncoder implements ObjectEncoder {
    public static final RequestEncoder INSTANCE = new RequestEncoder();
    public static final FieldDescriptor FILES_KEY = FieldDescriptor.a("files");
    public static final FieldDescriptor ORG_ID_KEY = FieldDescriptor.a("orgId");

    @Override
    public final void a(Object object, Object encoder) throws IOException {
        FilesReport report = (FilesReport)object;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext)encoder;
        // The argument is cast to both types, so it must be a FilesReportData.
        FilesReportData payload = (FilesReportData)report;
        List futuresKey = payload.files;

        objectEncoderContext.a(FILES_KEY, futuresKey);
        objectEncoderContext.a(ORG_ID_KEY, payload.orgId);
    }
}
