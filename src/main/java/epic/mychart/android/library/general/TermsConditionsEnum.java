package epic.mychart.android.library.general;

/**
 * Whether the organisation's terms must be shown (and accepted) at this login, as the login
 * answer says ("Show" or "DoNotShow").
 */
public enum TermsConditionsEnum {
    SHOW,
    DONOTSHOW
}
