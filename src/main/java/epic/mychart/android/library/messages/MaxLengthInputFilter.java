package epic.mychart.android.library.messages;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

import com.brivitra.patientengagement.core.utilities.ToastUtil;

/**
 * Keeps a text field at most a given number of characters long. When typed or pasted text is cut
 * short, the user is shown the given message.
 */
public class MaxLengthInputFilter extends InputFilter.LengthFilter {
    private final Context context;
    private final String message;

    public MaxLengthInputFilter(Context context, int maxLength, String message) {
        super(maxLength);
        this.context = context;
        this.message = message;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence kept = super.filter(source, start, end, dest, dstart, dend);
        if (kept != null) {
            ToastUtil.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
        return kept;
    }
}
