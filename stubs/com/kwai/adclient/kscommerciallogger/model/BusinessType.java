package com.kwai.adclient.kscommerciallogger.model;

// Stands in for the ad SDK logger's business kinds (only those the code names).
public enum BusinessType {
    TACHIKOMA,
    AD_NATIVE
}
