package com.pririrex.techniccalc.model.response.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * The data_app part of a report reply; nothing reads its contents.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppData implements Serializable {
}
