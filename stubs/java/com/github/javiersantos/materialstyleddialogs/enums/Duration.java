// Stand-in for MaterialStyledDialogs (com.github.javiersantos), which no registry here serves.
package com.github.javiersantos.materialstyleddialogs.enums;

public enum Duration {
    FAST,
    NORMAL,
    SLOW
}
