/*
 * Holds pending edits to one person's nickname, color and photo, serialized under Gson field
 * names, and applies them to the person in save. Each getter returns the pending value when one is
 * set and otherwise the person's current value. hasChanges compares each pending value with the
 * person's current state. The constructor records the patient index, or -1 for a non-patient, and
 * whether a photo currently exists.
 */
package epic.mychart.android.library.personalize;

import android.content.Context;
import android.graphics.Bitmap;

import com.brivitra.patientengagement.core.images.ImageLoader;
import com.brivitra.patientengagement.core.images.PersonPhotoDataSource;
import com.brivitra.patientengagement.core.session.IPEPatientIndex;
import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.google.gson.annotations.SerializedName;

import epic.mychart.android.library.utilities.SessionManager;

public class PersonalPreferences
{
    /**
     * Starts as PHOTO_SET or NO_PHOTO from the person's current photo. setPhoto and deletePhoto
     * change it later.
     */
    @SerializedName("PhotoStatus")
    private PersonalPhotoStatus _photoStatus;

    @SerializedName("ColorIndex")
    private Integer _updatedColorIndex;

    @SerializedName("DisplayName")
    private String _updatedNickname;

    @SerializedName("PatientIndex")
    private int _patientIndex;

    @SerializedName("Photo")
    private PersonalPhoto _updatedPhoto;
    /**
     * Marked transient, so Gson leaves the person out of serialization.
     */
    private transient IPEPerson person;

    public PersonalPreferences(Context context, IPEPerson person)
    {
        if (person instanceof IPEPatientIndex)
        {
            _patientIndex = ((IPEPatientIndex) person).getPatientIndex();
        }
        else
        {
            // -1 marks a person that does not implement IPEPatientIndex.
            _patientIndex = -1;
        }
        this.person = person;
        Bitmap photo = person.getPhoto(context, false, null);
        if (photo != null)
        {
            _photoStatus = PersonalPhotoStatus.PHOTO_SET;
        }
        else
        {
            _photoStatus = PersonalPhotoStatus.NO_PHOTO;
        }
    }

    private boolean hasNicknameChanged()
    {
        if (_updatedNickname == null)
        {
            return false;
        }

        // Setting the nickname to the current nickname does not count as a change.
        return !_updatedNickname.equals(person.getNickname());
    }

    private boolean hasPhotoChanged()
    {
        // Any new photo counts as a change even if it is identical. A deletion also counts, even
        // when there was no photo to begin with.
        boolean isPhotoSet = _updatedPhoto != null;
        boolean photoDeleted = _photoStatus == PersonalPhotoStatus.PHOTO_DELETED;
        return isPhotoSet
                || photoDeleted;
    }

    public void setColorIndex(Integer colorIndex)
    {
        _updatedColorIndex = colorIndex;
    }

    public Bitmap getPhoto(Context context)
    {
        if (_photoStatus == PersonalPhotoStatus.PHOTO_DELETED)
        {
            return null;
        }

        if (_updatedPhoto != null)
        {
            return _updatedPhoto.getBitmap();
        }
        else
        {
            return person.getPhoto(context, false, null);
        }
    }

    public String getNickname()
    {
        if (_updatedNickname != null)
        {
            return _updatedNickname;
        }
        else
        {
            return person.getNickname();
        }
    }

    public IPEPerson getPerson(){ return person; }

    public PersonalPhotoStatus getPhotoStatus()
    {
        return _photoStatus;
    }

    private boolean hasColorChanged(Context context)
    {
        if (_updatedColorIndex == null)
        {
            return false;
        }

        // Maps the person's current color back to a palette index before comparing. For example, a
        // pending 3 against a current index of 3 is no change, because the Integer is unboxed for
        // the comparison.
        int updatedColor = SessionManager.getUser().getColorPalette().getColorIndex(context, person.getColor(context));
        return _updatedColorIndex != updatedColor;
    }

    public int getColor(Context context)
    {
        if (_updatedColorIndex != null)
        {
            return SessionManager.getUser().getColorPalette().getColor(context, _updatedColorIndex);
        }
        else
        {
            return person.getColor(context);
        }
    }

    public boolean hasChanges(Context context)
    {
        return hasNicknameChanged() || hasColorChanged(context) || hasPhotoChanged();
    }

    public void setNickname(String nickname)
    {
        // A null argument throws at trim. Blank input falls back to the full name, and input such
        // as "  Ann " is stored as "Ann".
        String nicknameString = nickname.trim();
        if (StringUtils.isNullOrWhiteSpace(nicknameString))
        {
            _updatedNickname = person.getFullname();
        }
        else
        {
            _updatedNickname = nicknameString;
        }
    }

    public void deletePhoto()
    {
        _updatedPhoto = null;
        _photoStatus = PersonalPhotoStatus.PHOTO_DELETED;
    }

    public void setPhoto(Bitmap photo)
    {
        _updatedPhoto = new PersonalPhoto(photo);
        _photoStatus = PersonalPhotoStatus.PHOTO_SET;
    }

    /**
     * Applies the pending changes to the person.
     */
    public void save()
    {
        // Each pending value is applied only if it was set, in the order nickname, color, photo.
        if (_updatedNickname != null)
        {
            person.updateNickname(_updatedNickname);
        }

        if (_updatedColorIndex != null)
        {
            person.updateColorIndex(_updatedColorIndex);
        }

        if (_updatedPhoto != null)
        {
            person.updatePhoto(_updatedPhoto.getBitmap());
        }
        else if (_photoStatus == PersonalPhotoStatus.PHOTO_DELETED)
        {
            // Invalidates the cached image for this person before clearing the photo, so the cache
            // does not keep serving the old one.
            ImageLoader.invalidateCache(new PersonPhotoDataSource(person, null, null));
            person.updatePhoto(null);
        }
    }
}
