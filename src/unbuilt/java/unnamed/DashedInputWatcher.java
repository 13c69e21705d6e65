/*
 * Keeps an EditText formatted as a six-character code, with dashes filling the positions not yet
 * typed, and submits the code once all six are present. On every change the text is stripped of
 * spaces and dashes, cut to six characters, padded from a precomputed dash table, and the cursor
 * is placed after the last real character.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.Collections;

public final class DashedInputWatcher implements TextWatcher {
    public final EditText editText;
    public final String[] placeholders;
    public final AnalyticsBridge listener;

    public final String separator;

    public DashedInputWatcher(EditText editText, AnalyticsBridge listener) {
        this.editText = editText;
        // placeholders = "", "-", "--", "---", "----", "-----", "------"
        String[] dashes = new String[7];
        for (int i = 0; i <= 6; i++) {
            dashes[i] = TextUtils.join("", Collections.nCopies(i, "-"));
        }
        placeholders = dashes;

        this.listener = listener;
        separator = "-";
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = s.toString().replaceAll(" ", "").replaceAll(separator, "");
        // For example, typing "ab" gives ptr 2, so the field becomes "ab" plus placeholders[4],
        // that is "ab----", with the cursor at 2.
        int ptr = Math.min(text.length(), 6);
        text = text.substring(0, ptr);

        // The watcher detaches itself while setText runs; otherwise rewriting the text would call
        // onTextChanged again recursively.
        editText.removeTextChangedListener(this);
        editText.setText(text + placeholders[6 - ptr]);
        editText.setSelection(ptr);
        editText.addTextChangedListener(this);

        // A full code builds a submission from the owning screen's store id and its code input's
        // unspaced text and dispatches it; the listener's owner must be a CodeEntryScreen, or the
        // cast throws.
        if (ptr == 6 && listener != null) {
            CodeEntryScreen screen = (CodeEntryScreen) listener.owner;
            CodeStore store = screen.store;
            String key = screen.key;
            String code = screen.codeInput.getUnspacedText().toString();
            String id = store.id;
            CodeSubmission submission = new CodeSubmission(id, code, null, null, true);
            store.dispatch(ActionWrapper.of(new SubmitAction(key, submission, false)));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {}
}
