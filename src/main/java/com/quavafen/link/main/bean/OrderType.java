package com.quavafen.link.main.bean;

/**
 * Data of the backend's marketing-template answer (CaesarApi.findMarketingTemplate). No page of
 * the app reads its fields yet.
 */
public class OrderType {
}
