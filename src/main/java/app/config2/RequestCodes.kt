/*
 * Holds integer request codes; each constant's value matches the number in its name.
 */
package app.config2

object RequestCodes {
   const val code101 = 101
   const val code107 = 107
   const val code111 = 111
   const val code112 = 112
   const val code113 = 113
   const val code109 = 109
    const val code1911 = 1911
    const val code1912 = 1912
    const val code1918 = 1918
}
