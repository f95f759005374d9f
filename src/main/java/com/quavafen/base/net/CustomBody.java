package com.quavafen.base.net;

import com.quavafen.base.net.bearhttp.CustomBodyBear;

/**
 * The JSON request body builder, under the name the app's APIs use: {@link CustomBodyBear#getData}.
 */
public class CustomBody extends CustomBodyBear {
}
