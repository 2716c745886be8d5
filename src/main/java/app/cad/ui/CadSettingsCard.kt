/*
 * Renders the quick frame and railing insertion card: a header, width and height text fields, a
 * cap-style choice, a join on/off chip and an insert button. The fields and chips write raw
 * strings and booleans straight into the caller's MutableState holders, without parsing or
 * checking them. Only the button hands them on, through a callback that AddFrameAction builds from
 * the same holders plus prefs, units and onChange.
 */
package app.cad.ui

import android.content.SharedPreferences
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import pl.lanbetix.app.domain.CadProject
import pl.lanbetix.app.domain.CadSection
import theme.AppColors

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ColumnScope.CadSettingsCard(
    prefs: SharedPreferences,
    onChange: (String) -> Unit,
    widthText: MutableState<String>,
    heightText: MutableState<String>,
    capStyle: MutableState<String>,
    joinStyle: MutableState<Boolean>,
    lengthText: MutableState<CadProject>,
    angleText: MutableState<CadSection>,
    scaleText: MutableState<String>,
    offsetText: MutableState<List<CadProject>>,
    marginText: MutableState<List<CadProject>>,
    spacingText: MutableState<String?>,
    units: MutableIntState
) {
    // These locals are the same holder objects under new names, not copies, so writes through them
    // reach the caller's state.
    val widthValue = widthText
    val heightValue = heightText
    val capStyleValue = capStyle
    val joinStyleValue = joinStyle
    val lengthTextValue = lengthText
    val marginTextValue = marginText
    val spacingTextValue = spacingText
    Column(
        modifier = Modifier.padding(10.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(
            text = "SZYBKIE WSTAWIENIE RAMY / BALUSTRADY",
            color = AppColors.TextSecondary,
            fontSize = 10.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily.Monospace,
            letterSpacing = 0.8.sp
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Both fields take weight(1f), so they split the row width equally; any text,
            // including empty or non-numeric input, is stored exactly as typed.
            TextField(
                value = widthValue.value,
                onValueChange = { widthValue.value = it },
                modifier = Modifier.weight(1f),
                label = { Text("Szerokość") },
                singleLine = true
            )
            TextField(
                value = heightValue.value,
                onValueChange = { heightValue.value = it },
                modifier = Modifier.weight(1f),
                label = { Text("Wysokość") },
                singleLine = true
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The cap chips act as a single choice between "miter" and "butt". If capStyle holds
            // any other string, both chips stay unhighlighted, and a click overwrites it with the
            // chip's own value.
            FilterChip(
                selected = capStyleValue.value == "miter",
                onClick = { capStyleValue.value = "miter" },
                label = { Text("miter") }
            )
            FilterChip(
                selected = capStyleValue.value == "butt",
                onClick = { capStyleValue.value = "butt" },
                label = { Text("butt") }
            )
            // This chip flips joinStyle on each click and shows its current state both as its
            // selection and in its label.
            FilterChip(
                selected = joinStyleValue.value,
                onClick = { joinStyleValue.value = !joinStyleValue.value },
                label = { Text(if (joinStyleValue.value) "Wł." else "Wył.") }
            )
        }
        // Keyed only on prefs and onChange, the callback is rebuilt just when those change. It
        // receives the holders themselves rather than their values, so edits made after it was
        // built stay reachable through them. angleText, scaleText, offsetText and units are not
        // edited by this card and go to it unchanged.
        val addFrame = remember(prefs, onChange) {
            AddFrameAction(
                widthValue,
                heightValue,
                lengthTextValue,
                angleText,
                capStyleValue,
                joinStyleValue,
                scaleText,
                offsetText,
                marginTextValue,
                spacingTextValue,
                units,
                onChange,
                prefs
            )
        }
        Button(
            onClick = addFrame,
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(containerColor = AppColors.Accent)
        ) {
            Text(text = "Wstaw")
        }
    }
}
