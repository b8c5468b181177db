package com.brivitra.patientengagement.core.inlineeducation;

/**
 * An item (a medication, a problem ...) that can offer the patient education about itself.
 */
public interface IInlineEducationSource {
    boolean hasEducationSource();

    InlineEducationContextProvider.InlineEducationType getInlineEducationContext();

    /**
     * @return the item's ID within its context
     */
    String getInlineEducationContextID();

    /**
     * @return the words to search the education library for, empty when the ID is enough
     */
    String getInlineEducationSearchTerm();
}
