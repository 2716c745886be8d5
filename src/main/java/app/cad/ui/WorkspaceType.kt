/*
 * Which CAD workspace a deep link asked for: the frame workspace (/cad) or CAD PRO (/cadpro).
 */
package app.cad.ui

enum class WorkspaceType {
    WORKSPACE,
    CADPRO,
}
