/*
 * View model that posts an AdResponse result. It can build one from just a request, or copy a
 * successful response with its source replaced from the given settings.
 */
package unnamed;

import android.app.Application;

public abstract class ResultViewModel extends BaseResultViewModel {
	
	public ResultViewModel(Application application) {
		super(application);
	}
	
	public final void loadRequest(Transformer request) {
		ConfigRecord record = new ConfigRecord(0);
		record.request = request;
		AdResponse response = record.build();
		// The built response is wrapped in SuccessResult before wrapSuccess posts it.
		postResult(ApiErrorMapper.wrapSuccess(new SuccessResult(response)));
	}
	
	public final void updateResponse(AdResponse original, AppSettings options) {
		if (!original.isSuccessful()) {
			throw new IllegalStateException("Cannot mutate an unsuccessful response.");
		}

		ConfigRecord record = new ConfigRecord(0);
		record.headers = original.headers;
		record.code = original.code;
		record.body = original.body;
		record.source = original.source;
		record.request = original.request;
		// source was copied from the original just above and is overwritten here, so
		// options.details.source is what ends up in the result.
		record.source = options.details.source;

		postResult(ApiErrorMapper.wrapResponse(record.build()));
	}

	
}
