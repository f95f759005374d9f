/*
 * Empty class with no fields or methods; its instances carry no data.
 */
package com.quavafen.base.bus.event;

public class ScrollEvent {

}
