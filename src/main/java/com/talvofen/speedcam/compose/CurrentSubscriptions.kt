/*
 * Shows the subscribed state of the paywall with two actions laid over it. A full-screen Box draws
 * PayWallScreen with its check sign first. It then stacks a manage-subscription button and an exit
 * button at the bottom centre. Both callbacks are passed straight to the buttons' onClick, so the
 * caller decides what each action does.
 */
package com.talvofen.speedcam.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import unnamed.ButtonContentLambda

@Composable
fun CurrentSubscriptions(
    onExit: () -> Unit,
    onManageSubscription: () -> Unit
) {
    // The Column is composed after PayWallScreen in the same Box, so the buttons are drawn on top
    // of the paywall content.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {

        PayWallScreen(showCheckSign = true)

        Column(
            modifier = Modifier.align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Button(
                onClick = onManageSubscription,
                modifier = Modifier
                    .fillMaxWidth() // width expands as much as it can but within these 32.dp
                    .background(RadarWhite)
                    .height(56.dp)
                    .padding(horizontal = 32.dp),
                shape = MaterialTheme.shapes.large,
                colors = ButtonDefaults.buttonColors(containerColor = RadarDivider)
            ) {
                // Index 0 here and index 1 on the exit button pick each button's content.
                ButtonContentLambda(0)()
            }

            Spacer(modifier = Modifier.height(20.dp))

            Button(
                onClick = onExit,
                modifier = Modifier
                    .fillMaxWidth() // width expands as much as it can but within these 32.dp
                    .background(RadarWhite)
                    .padding(bottom = 42.dp)
                    .height(56.dp)
                    .padding(horizontal = 32.dp),
                shape = MaterialTheme.shapes.large,
                colors = ButtonDefaults.buttonColors(containerColor = RadarPrimary)
            ) {
                ButtonContentLambda(1)()
            }
        }

    }
}
