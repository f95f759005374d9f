// Stand-in for the maker ad SDK's com.obraren.sceneadsdk.statistics.support.FragmentUpdateListener
// (not served): the mark of a paged fragment that takes part in the SDK's page statistics.
package com.obraren.sceneadsdk.statistics.support;

public interface FragmentUpdateListener {
}
