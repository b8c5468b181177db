package epic.mychart.android.library.personalize;

/** Whether a person has a photo, and whether the patient deleted it while personalizing. */
public enum PersonalPhotoStatus {
    NO_PHOTO,
    PHOTO_SET,
    PHOTO_DELETED
}
