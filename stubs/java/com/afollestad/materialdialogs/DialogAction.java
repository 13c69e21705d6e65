// Stand-in for material-dialogs 0.9.x (com.afollestad.material-dialogs), which needs the old
// Support Library that no registry here serves. Only what the app calls.
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
