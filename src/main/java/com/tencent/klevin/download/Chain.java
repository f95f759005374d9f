package com.tencent.klevin.download;

/**
 * A step sequence a download passes through; see Interceptor2.
 */
public interface Chain {
}
