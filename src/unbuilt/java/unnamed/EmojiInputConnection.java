/*
 * Input connection for an EditText that lets EmojiDeleteHelper handle delete-surrounding-text
 * requests before the wrapped connection sees them. On construction it writes two extras into the
 * EditorInfo when TraceHolder is configured, its load state equals 1 and an EditorInfo is given.
 * The extras are an int metadata version read from the glyph table's metadata buffer and a
 * replaceAll flag set to false. Both delete methods pass the editable text and the requested
 * lengths to handleDelete, with false for character counts and true for code-point counts.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Editable;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import java.nio.ByteBuffer;

public final class EmojiInputConnection extends InputConnectionWrapper {

    public final EmojiDeleteHelper processor;
    public final EditText editText;

    public EmojiInputConnection(EditText editText, InputConnection inputConnection, EditorInfo editorInfo) {
        // The false argument makes the wrapper non-mutable, so its target connection cannot be
        // replaced later through setTarget.
        super(inputConnection, false);
        this.editText = editText;
        EmojiDeleteHelper helper = new EmojiDeleteHelper(22);
        this.processor = helper;
        if (TraceHolder.isConfigured()) {
            TraceHolder holder = TraceHolder.getInstance();
            if (holder.getLoadState() == 1 && editorInfo != null) {
                // A fresh EditorInfo may carry no extras, so a Bundle is created before anything
                // is put into it.
                if (editorInfo.extras == null) {
                    editorInfo.extras = new Bundle();
                }
                BillingOverrides overrides = holder.overrides;
                overrides.getClass();
                BaseBundle baseBundle = editorInfo.extras;
                GlyphTable glyphTable = (GlyphTable) overrides.cache;
                MetadataList metadataList = (MetadataList) glyphTable.metadataList;
                // An offset of 0 from fieldOffset(4) means the field is absent and version 0 is
                // written; otherwise the int is read from the buffer at offset plus the list's
                // position.
                int offset = metadataList.fieldOffset(4);
                baseBundle.putInt("android.support.text.emoji.emojiCompat_metadataVersion", offset != 0 ? ((ByteBuffer) metadataList.buffer).getInt(offset + metadataList.position) : 0);
                BaseBundle extras = editorInfo.extras;
                ((TraceHolder) overrides.context).getClass();
                extras.putBoolean("android.support.text.emoji.emojiCompat_replaceAll", false);
            }
        }
    }

    public final boolean deleteSurroundingText(int i, int i2) {
        Editable editableText = this.editText.getEditableText();
        this.processor.getClass();
        // The wrapped connection is called only when handleDelete returns false; a true result is
        // returned straight away.
        return EmojiDeleteHelper.handleDelete(this, editableText, i, i2, false) || super.deleteSurroundingText(i, i2);
    }

    public final boolean deleteSurroundingTextInCodePoints(int i, int i2) {
        Editable editableText = this.editText.getEditableText();
        this.processor.getClass();
        // Same order as deleteSurroundingText, but the lengths are counted in code points.
        return EmojiDeleteHelper.handleDelete(this, editableText, i, i2, true) || super.deleteSurroundingTextInCodePoints(i, i2);
    }
}
