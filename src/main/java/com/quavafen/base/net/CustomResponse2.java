package com.quavafen.base.net;

/**
 * The same reply wrapper as {@link CustomResponse}, under the name the typed endpoints use.
 */
public class CustomResponse2<T> extends CustomResponse<T> {
}
