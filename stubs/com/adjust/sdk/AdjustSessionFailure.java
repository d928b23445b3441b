// Stand-in for the Adjust SDK, which is not to be had here: no server answers, so it carries nothing.
package com.adjust.sdk;

public class AdjustSessionFailure {
}
