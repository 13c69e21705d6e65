/*
 * Links a task chain to an auth flow: failures become ApiErrorMapper errors sent to the flow, and
 * successful AppSettings results pass through the flow's optional transformer.
 */
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class ResultContinuation implements OnFailureListener, Continuation {
    public final AuthFlow flow;

    public ResultContinuation(AuthFlow flow) {
        this.flow = flow;
    }

    @Override
    public void onFailure(Exception e) {
        ApiErrorMapper error = ApiErrorMapper.from(e);
        flow.onError(error);
    }

    @Override
    public Object then(Task task) {
        AuthFlow authFlow = flow;
        authFlow.getClass();
        // getResult throws if the previous task failed, so the chain fails here instead of
        // continuing.
        AppSettings result = (AppSettings) task.getResult();
        Transformer transformer = authFlow.transformer;
        // Without a transformer, the settings pass through unchanged as an already completed task.
        if (transformer == null) {
            return Tasks.forResult(result);
        }
        return result.user.apply(transformer).continueWith(new ResultWrapper(result, 0));
    }
}
