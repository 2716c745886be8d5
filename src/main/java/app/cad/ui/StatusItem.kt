/*
 * A status line and a menu entry as a label chip shows them (ComposableContentLambda draws each
 * by its label); nothing else of them is read.
 */
package app.cad.ui

class StatusItem(@JvmField val label: String)

class MenuItem(@JvmField val label: String)
