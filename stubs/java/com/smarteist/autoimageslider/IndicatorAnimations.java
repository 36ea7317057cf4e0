// Stand-in for the smarteist auto image slider's com.smarteist.autoimageslider.IndicatorAnimations.
package com.smarteist.autoimageslider;

public enum IndicatorAnimations {
    WORM
}
