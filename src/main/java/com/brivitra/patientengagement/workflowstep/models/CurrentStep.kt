/*
 * Models the current workflow step that Gson reads from JSON. It holds display text and a raw
 * category code, which is turned into a StepCategory only when asked. getCategory maps the code
 * through StepCategory.fromCategoryValue and keeps the result. Each StepCategory constant supplies
 * an Android drawable resource id for its icon and a color resource id for the icon's background.
 * Callers read the text properties directly and reach the icon data only through getCategory,
 * since the code itself is private.
 */
package com.brivitra.patientengagement.workflowstep.models

import com.brivitra.patientengagement.workflowstep.R
import com.google.gson.annotations.SerializedName

class CurrentStep {
    /**
     * The setters are private, so values arrive only when Gson fills the fields, and a key missing
     * from the JSON leaves the empty-string default in place.
     */
    @SerializedName("TitleText")
    var titleText = ""
        private set

    @SerializedName("DetailsText")
    var detailsText = ""
        private set

    /**
     * This is the raw category code and is compared as an exact string, so surrounding spaces or
     * any other spelling fall through to a null category.
     */
    @SerializedName("StepCategoryValue")
    private var stepCategoryValue = ""
    /**
     * getCategory fills this lazily and nothing resets it, so it keeps the category derived from
     * the code as first read.
     */
    private var cachedCategory: StepCategory? = null

    /**
     * The lookup runs only while the cache is empty. With code "30" the first call stores and
     * returns WaitingForRoom, and later calls return it without a lookup. An unknown code such as
     * "15" yields null, leaves the cache empty and repeats the lookup on every call.
     */
    fun getCategory(): StepCategory? {
        if (cachedCategory == null) {
            cachedCategory = StepCategory.fromCategoryValue(stepCategoryValue)
        }

        return cachedCategory
    }

    /**
     * Each constant overrides both abstract members, so callers get an icon and a background
     * without branching over the constants. The values are R resource ids and must be resolved
     * through Android resources before use.
     */
    enum class StepCategory {
        Expected {
            override fun getWorkflowStepIcon(): Int {
                return R.drawable.location_pin
            }

            override val iconBackgroundColor: Int
                get() = R.color.icon_pin_background
        },

        WaitingForTriage {
            override fun getWorkflowStepIcon(): Int {
                return R.drawable.clipboard_with_question_mark
            }

            override val iconBackgroundColor: Int
                get() = R.color.icon_clipboard_background
        },

        InTriage {
            override fun getWorkflowStepIcon(): Int {
                return R.drawable.clipboard_with_magnifying_glass
            }

            override val iconBackgroundColor: Int
                get() = R.color.icon_clipboard_background
        },

        WaitingForRoom {
            override fun getWorkflowStepIcon(): Int {
                return R.drawable.pin_with_medical_cross
            }

            override val iconBackgroundColor: Int
                get() = R.color.icon_pin_with_cross_background
        },

        WaitingForProvider {
            override fun getWorkflowStepIcon(): Int {
                return R.drawable.stethoscope
            }

            override val iconBackgroundColor: Int
                get() = R.color.icon_stethoscope_background
        },

        EvaluationAndTreatment {
            override fun getWorkflowStepIcon(): Int {
                return R.drawable.medical_bag
            }

            override val iconBackgroundColor: Int
                get() = R.color.icon_medical_bag_background
        },

        NextSteps {
            override fun getWorkflowStepIcon(): Int {
                return R.drawable.heart_in_hands
            }

            override val iconBackgroundColor: Int
                get() = R.color.icon_heart_in_hands_background
        },

        PrepareForDischarge {
            override fun getWorkflowStepIcon(): Int {
                return R.drawable.door
            }

            override val iconBackgroundColor: Int
                get() = R.color.icon_door_background
        },

        PrepareForAdmission {
            override fun getWorkflowStepIcon(): Int {
                return R.drawable.hospital_building
            }

            override val iconBackgroundColor: Int
                get() = R.color.icon_hospital_building_background
        },

        /**
         * This shares its background color with PrepareForAdmission and GoingToAnotherUnit, and
         * its icon with GoingToAnotherUnit, so these steps look alike on screen.
         */
        PrepareForTransfer {
            override fun getWorkflowStepIcon(): Int {
                return R.drawable.hospital_with_arrows
            }

            override val iconBackgroundColor: Int
                get() = R.color.icon_hospital_building_background
        },

        InObservation {
            override fun getWorkflowStepIcon(): Int {
                return R.drawable.hospital_bed
            }

            override val iconBackgroundColor: Int
                get() = R.color.icon_hospital_bed_background
        },

        GoingToAnotherUnit {
            override fun getWorkflowStepIcon(): Int {
                return R.drawable.hospital_with_arrows
            }

            override val iconBackgroundColor: Int
                get() = R.color.icon_hospital_building_background
        },

        /**
         * This uses the same icon and background as NextSteps.
         */
        CareInProgress {
            override fun getWorkflowStepIcon(): Int {
                return R.drawable.heart_in_hands
            }

            override val iconBackgroundColor: Int
                get() = R.color.icon_heart_in_hands_background
        };

        abstract fun getWorkflowStepIcon(): Int
        abstract val iconBackgroundColor: Int

        companion object {
            /**
             * There are thirteen exact string codes for thirteen constants, one each. Any other
             * string or null returns null, so callers of getCategory must handle a missing
             * category.
             */
            fun fromCategoryValue(categoryValue: String?): StepCategory? {
                when (categoryValue) {
                    "10" -> return Expected
                    "20" -> return WaitingForTriage
                    "25" -> return InTriage
                    "30" -> return WaitingForRoom
                    "40" -> return WaitingForProvider
                    "50" -> return EvaluationAndTreatment
                    "60" -> return NextSteps
                    "70" -> return PrepareForDischarge
                    "80" -> return PrepareForAdmission
                    "85" -> return PrepareForTransfer
                    "90" -> return InObservation
                    "95" -> return GoingToAnotherUnit
                    "100" -> return CareInProgress
                }
                return null
            }
        }
    }
}
