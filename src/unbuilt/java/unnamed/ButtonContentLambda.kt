package unnamed

import java.util.Locale

/**
 * Button content chosen by kind: 0 manage subscription, 1 close, 2 an icon row with the download
 * label, 3 skip, and any other value return back.
 */
class ButtonContentLambda(val kind: Int) : Function3<ButtonScope, Composer?, Int, Unit> {
    override fun invoke(
        buttonScope: ButtonScope,
        composer: Composer?,
        n2: Int,
    ) {
        when (kind) {
            0 -> {
                // (n2 and 17) equals 16 only when bit 4 is set and bit 0 is clear. That pattern
                // alone marks the call as unchanged for shouldExecute.
                val changed = (n2 and 17) != 16
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(n2 and 1, changed)) {
                    // The label is uppercased with Locale.ROOT so the result does not depend on
                    // the device language, as Turkish dotted and dotless i would otherwise do.
                    ButtonText(
                        ObjectHelper.stringResource(
                            composerImpl,
                            com.talvofen.speedcam.R.string.manage_subscription,
                        ).uppercase(Locale.ROOT),
                        null,
                        CanvasColors.buttonTextColor,
                        LayoutRenderer.toFontSize(15),
                        FontWeight.buttonWeight,
                        FontFamily.buttonFont,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composerImpl,
                        200064,
                        130962,
                    )
                } else {
                    // When the body is skipped, the composer must still move past this group.
                    // Otherwise later groups would be read from the wrong position.
                    composerImpl.skipToGroupEnd()
                }
            }

            1 -> {
                val changed = (n2 and 17) != 16
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(n2 and 1, changed)) {
                    ButtonText(
                        ObjectHelper.stringResource(
                            composerImpl,
                            com.talvofen.speedcam.R.string.drawer_close,
                        ).uppercase(Locale.ROOT),
                        null,
                        Color2.buttonTextColor,
                        LayoutRenderer.toFontSize(15),
                        FontWeight.buttonWeight,
                        FontFamily.buttonFont,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composerImpl,
                        200064,
                        130962,
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }

            2 -> {
                val changed = (n2 and 17) != 16
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(n2 and 1, changed)) {
                    // Row holding an icon, a spacer and the label
                    val verticalAlignment = Dns.alignment
                    val padding = RootModifier.EMPTY
                    val measurePolicy = RowLayout.measurePolicy(Arrangements.horizontal, verticalAlignment, composerImpl, 48)
                    val keyHash = composerImpl.compoundKeyHash
                    val locals = composerImpl.currentLocals()
                    val modifier = LayoutRenderer.resolveModifier(composerImpl, padding)
                    val nodeFactory = UiNodeOps.factory
                    // startNode must be matched by endNode(true) below. The icon, spacer and text
                    // emitted in between become children of this row.
                    composerImpl.startNode()
                    // A new node is created only while inserting; on recomposition the existing
                    // node is reused.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    CoroutineIntrinsics.update(composerImpl, measurePolicy, UiNodeOps.setMeasurePolicy)
                    CoroutineIntrinsics.update(composerImpl, locals, UiNodeOps.setLocals)
                    val keyHashSetter = UiNodeOps.setKeyHash
                    // The key hash is written only on insertion or when the remembered value
                    // differs, which avoids a redundant update.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        MapModeFormatter.applyKeyHash(
                            keyHash,
                            composerImpl,
                            keyHash,
                            keyHashSetter
                        )
                    }
                    CoroutineIntrinsics.update(composerImpl, modifier, UiNodeOps.setModifier)
                    val scaling = ImageScaling.standard
                    ActivityLauncher.drawImage(CryptoKeys.loadPainter(composerImpl, 2131231001), androidx.compose.foundation.layout.c.c(padding, 24), null, scaling, 0.0f, composerImpl, 25008, 104)
                    AnalyticsLogger.addSpacer(composerImpl, androidx.compose.foundation.layout.c.e(10))
                    ButtonText(
                        ObjectHelper.stringResource(composerImpl, com.talvofen.speedcam.R.string.download_bt),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        TextStyles.copy(
                            (composerImpl.consume(TypographyProviders.local) as AppTypography).buttonStyle,
                            0L,
                            null,
                            FontFamily.buttonFont,
                            0L,
                            0L,
                            null,
                            null,
                            16777183,
                        ),
                        composerImpl,
                        0,
                        65534,
                    )
                    composerImpl.endNode(true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }

            3 -> {
                val changed = (n2 and 17) != 16
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(n2 and 1, changed)) {
                    // Unlike kinds 0, 1 and the default, this label keeps its resource casing. Its
                    // style is copied from the typography's button style with the button font.
                    ButtonText(
                        ObjectHelper.stringResource(
                            composerImpl,
                            com.talvofen.speedcam.R.string.navigation_prompt_dialog_button_skip,
                        ),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        TextStyles.copy(
                            (composerImpl.consume(TypographyProviders.local) as AppTypography).buttonStyle,
                            0L,
                            null,
                            FontFamily.buttonFont,
                            0L,
                            0L,
                            null,
                            null,
                            16777183,
                        ),
                        composerImpl,
                        0,
                        65534,
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }

            else -> {
                val changed = (n2 and 17) != 16
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(n2 and 1, changed)) {
                    // The default branch uses ElevatedButtonText at size 16, where kinds 0 and 1
                    // use 15.
                    ElevatedButtonText(
                        ObjectHelper.stringResource(
                            composerImpl,
                            com.talvofen.speedcam.R.string.return_back,
                        ).uppercase(Locale.ROOT),
                        null,
                        CanvasColors.elevatedButtonTextColor,
                        LayoutRenderer.toFontSize(16),
                        FontWeight.buttonWeight,
                        FontFamily.buttonFont,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composerImpl,
                        200064,
                        130962,
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
        }
    }
}
