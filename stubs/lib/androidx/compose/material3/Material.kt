/*
 * Part of the plain Compose stand-in (see README): the material3 pieces the app uses. Each emits a
 * node that records what a person sees (text, label, value, icon description) and can do (click,
 * type, check); colours, shapes and sizes are carried along.
 */
package androidx.compose.material3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.node.EmitNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

/**
 * Only the string reaches the node: colour, font, alignment, maxLines, overflow and style are all
 * ignored, whereas material3 Text applies them when it lays out and draws.
 */
@Composable
fun Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    style: TextStyle = TextStyle.Default,
) = EmitNode("Text", modifier, { this.text = text })

@Composable
fun Icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier = Modifier, tint: Color = Color.Unspecified) =
    EmitNode("Icon", modifier, { text = contentDescription })

class ButtonColors(val containerColor: Color, val contentColor: Color)

object ButtonDefaults {
    fun buttonColors(
        containerColor: Color = Color.Unspecified,
        contentColor: Color = Color.Unspecified,
        disabledContainerColor: Color = Color.Unspecified,
        disabledContentColor: Color = Color.Unspecified,
    ) = ButtonColors(containerColor, contentColor)

    fun outlinedButtonColors(containerColor: Color = Color.Transparent, contentColor: Color = Color.Unspecified) =
        ButtonColors(containerColor, contentColor)

    val ContentPadding = PaddingValues(24.dp, 8.dp)
}

@Composable
private fun ButtonNode(kind: String, onClick: () -> Unit, modifier: Modifier, enabled: Boolean, content: @Composable RowScope.() -> Unit) =
    EmitNode(kind, modifier, { this.onClick = onClick; this.enabled = enabled }) { RowScopeInstance.content() }

@Composable
fun Button(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = RectangleShape,
    colors: ButtonColors? = null,
    border: BorderStroke? = null,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    content: @Composable RowScope.() -> Unit,
) = ButtonNode("Button", onClick, modifier, enabled, content)

@Composable
fun OutlinedButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = RectangleShape,
    colors: ButtonColors? = null,
    border: BorderStroke? = null,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    content: @Composable RowScope.() -> Unit,
) = ButtonNode("Button", onClick, modifier, enabled, content)

@Composable
fun TextButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: ButtonColors? = null,
    content: @Composable RowScope.() -> Unit,
) = ButtonNode("Button", onClick, modifier, enabled, content)

@Composable
fun IconButton(onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, content: @Composable () -> Unit) =
    EmitNode("Button", modifier, { this.onClick = onClick; this.enabled = enabled }, content)

class TextFieldColors

object OutlinedTextFieldDefaults {
    fun colors(
        focusedTextColor: Color = Color.Unspecified,
        unfocusedTextColor: Color = Color.Unspecified,
        cursorColor: Color = Color.Unspecified,
        focusedBorderColor: Color = Color.Unspecified,
        unfocusedBorderColor: Color = Color.Unspecified,
    ) = TextFieldColors()
}

/**
 * A readOnly field is recorded as disabled here, while in material3 a read-only field stays
 * enabled, focusable and selectable, and only refuses edits.
 */
@Composable
fun OutlinedTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    label: @Composable (() -> Unit)? = null,
    placeholder: @Composable (() -> Unit)? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    supportingText: @Composable (() -> Unit)? = null,
    isError: Boolean = false,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    shape: Shape = RectangleShape,
    colors: TextFieldColors? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
) = EmitNode("TextField", modifier, { this.value = visualTransformation.show(value); this.onValueChange = onValueChange; this.enabled = enabled && !readOnly }) {
    label?.invoke()
    if (value.isEmpty()) placeholder?.invoke()
    leadingIcon?.invoke()
    trailingIcon?.invoke()
    supportingText?.invoke()
}

/** A chip that is selected or not: the host shows it as checked, and a tap calls onClick. */
@Composable
fun FilterChip(
    selected: Boolean,
    onClick: () -> Unit,
    label: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = RectangleShape,
    border: BorderStroke? = null,
) = EmitNode("Chip", modifier, { this.onClick = onClick; this.enabled = enabled; checked = selected }, label)

@Composable
fun CircularProgressIndicator(modifier: Modifier = Modifier, color: Color = Color.Unspecified, strokeWidth: Dp = 4.dp) =
    EmitNode("Progress", modifier)

@Composable
fun Card(
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    border: BorderStroke? = null,
    content: @Composable ColumnScope.() -> Unit,
) = EmitNode("Card", modifier) { ColumnScopeInstance.content() }

class Typography(
    val displaySmall: TextStyle = TextStyle.Default,
    val headlineLarge: TextStyle = TextStyle.Default,
    val headlineMedium: TextStyle = TextStyle.Default,
    val headlineSmall: TextStyle = TextStyle.Default,
    val titleLarge: TextStyle = TextStyle.Default,
    val titleMedium: TextStyle = TextStyle.Default,
    val titleSmall: TextStyle = TextStyle.Default,
    val bodyLarge: TextStyle = TextStyle.Default,
    val bodyMedium: TextStyle = TextStyle.Default,
    val bodySmall: TextStyle = TextStyle.Default,
    val labelLarge: TextStyle = TextStyle.Default,
    val labelMedium: TextStyle = TextStyle.Default,
    val labelSmall: TextStyle = TextStyle.Default,
)

/**
 * typography is a fixed Typography of TextStyle.Default values, not the current theme's styles
 * read from composition as in material3.
 */
object MaterialTheme {
    val typography = Typography()
}

@Composable
fun Scaffold(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    snackbarHost: @Composable () -> Unit = {},
    containerColor: Color = Color.Unspecified,
    contentColor: Color = Color.Unspecified,
    content: @Composable (PaddingValues) -> Unit,
) = EmitNode("Scaffold", modifier) {
    topBar()
    // Content always gets zero padding, whereas material3 Scaffold passes padding that keeps the
    // content clear of the top and bottom bars.
    content(PaddingValues(0.dp))
    bottomBar()
    snackbarHost()
}

enum class SnackbarDuration { Short, Long, Indefinite }

enum class SnackbarResult { Dismissed, ActionPerformed }

class SnackbarVisuals(val message: String, val actionLabel: String?, val duration: SnackbarDuration)

class SnackbarData(val visuals: SnackbarVisuals, private val host: SnackbarHostState) {
    fun dismiss() {
        if (host.currentSnackbarData === this) host.current.value = null
    }
}

/** Shows one message at a time; showSnackbar returns once it is dismissed or, short, after 4 s. */
class SnackbarHostState {
    internal val current = mutableStateOf<SnackbarData?>(null)
    val currentSnackbarData: SnackbarData? get() = current.value

    suspend fun showSnackbar(
        message: String,
        actionLabel: String? = null,
        withDismissAction: Boolean = false,
        duration: SnackbarDuration = if (actionLabel == null) SnackbarDuration.Short else SnackbarDuration.Indefinite,
    ): SnackbarResult {
        val data = SnackbarData(SnackbarVisuals(message, actionLabel, duration), this)
        current.value = data
        try {
            // Unlike material3, an Indefinite snackbar also ends after 4 s, the result is never
            // ActionPerformed, and a second call replaces the shown message instead of waiting its
            // turn.
            delay(if (duration == SnackbarDuration.Long) 10_000L else 4_000L)
        } finally {
            data.dismiss()
        }
        return SnackbarResult.Dismissed
    }
}

@Composable
fun SnackbarHost(hostState: SnackbarHostState, modifier: Modifier = Modifier, snackbar: @Composable (SnackbarData) -> Unit) {
    hostState.currentSnackbarData?.let { snackbar(it) }
}

@Composable
fun Snackbar(
    snackbarData: SnackbarData,
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    containerColor: Color = Color.Unspecified,
    contentColor: Color = Color.Unspecified,
    actionColor: Color = Color.Unspecified,
) = EmitNode("Snackbar", modifier) { Text(snackbarData.visuals.message) }
