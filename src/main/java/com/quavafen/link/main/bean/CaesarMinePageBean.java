package com.quavafen.link.main.bean;

/**
 * Data of the backend's user-center answer (CaesarApi.getUserCenter). No page of the app reads
 * its fields yet.
 */
public class CaesarMinePageBean {
}
