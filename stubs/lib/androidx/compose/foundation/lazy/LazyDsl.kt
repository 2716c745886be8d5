/*
 * Part of the plain Compose stand-in (see README): LazyColumn and LazyRow. The scope collects the
 * items and all of them are composed at once, in a Column or Row node (there is no scrolling or
 * laziness to stand in for).
 */
package androidx.compose.foundation.lazy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.EmitNode

interface LazyItemScope

private object LazyItemScopeInstance : LazyItemScope

interface LazyListScope {
    fun item(key: Any? = null, contentType: Any? = null, content: @Composable LazyItemScope.() -> Unit)

    fun items(
        count: Int,
        key: ((index: Int) -> Any)? = null,
        contentType: (index: Int) -> Any? = { null },
        itemContent: @Composable LazyItemScope.(index: Int) -> Unit,
    )
}

fun <T> LazyListScope.items(
    items: List<T>,
    key: ((item: T) -> Any)? = null,
    contentType: (item: T) -> Any? = { null },
    itemContent: @Composable LazyItemScope.(item: T) -> Unit,
) = items(items.size, key?.let { k -> { i: Int -> k(items[i]) } }, { i -> contentType(items[i]) }) { i -> itemContent(items[i]) }

private class CollectingScope : LazyListScope {
    val entries = ArrayList<Pair<Any?, @Composable () -> Unit>>()

    override fun item(key: Any?, contentType: Any?, content: @Composable LazyItemScope.() -> Unit) {
        entries.add(key to { LazyItemScopeInstance.content() })
    }

    override fun items(count: Int, key: ((Int) -> Any)?, contentType: (Int) -> Any?, itemContent: @Composable LazyItemScope.(Int) -> Unit) {
        // contentType is never called, so it has no effect here.
        for (i in 0 until count) entries.add(key?.invoke(i) to { LazyItemScopeInstance.itemContent(i) })
    }
}

@Composable
private fun LazyList(kind: String, modifier: Modifier, content: LazyListScope.() -> Unit) {
    val scope = CollectingScope().apply(content)
    EmitNode(kind, modifier) {
        // Duplicate keys pass here, where Compose's lazy lists throw; an item without a key is
        // keyed by its index over the whole list.
        scope.entries.forEachIndexed { index, (itemKey, body) -> key(itemKey ?: index) { body() } }
    }
}

@Composable
fun LazyColumn(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    content: LazyListScope.() -> Unit,
) = LazyList("Column", modifier, content)

@Composable
fun LazyRow(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    content: LazyListScope.() -> Unit,
) = LazyList("Row", modifier, content)
