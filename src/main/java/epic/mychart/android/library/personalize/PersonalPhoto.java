package epic.mychart.android.library.personalize;

import android.graphics.Bitmap;
import android.util.Base64;

import com.google.gson.annotations.SerializedName;

import java.io.ByteArrayOutputStream;

/** A photo the patient chose for a person, kept as the bitmap and sent as base64 JPEG. */
public class PersonalPhoto {
    private final transient Bitmap bitmap;
    @SerializedName("Data")
    private final String data;

    public PersonalPhoto(Bitmap bitmap) {
        this.bitmap = bitmap;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (bitmap != null) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        this.data = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
