package com.quavafen.base.bean;

/**
 * One entry of a tab's pop-up list (PopUpManager hands it out by pointer; no field is read yet).
 */
public class PopUpListInfo {
}
