package com.brivitra.patientengagement.infectioncontrol.views;

/** The look of a COVID-19 status banner: its colour tells the kind of message. */
public enum BannerStyle {
    INFORMATIONAL,
    SUCCESS,
    WARNING
}
