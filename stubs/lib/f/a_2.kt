/*
 * Stand-in for the minified activity-result contract f.a_2 of the decompiled code: kind 0 is
 * OpenDocument (its input the MIME types, its output the picked Uri or null).
 */
package f

class a_2(@JvmField val kind: Int)
