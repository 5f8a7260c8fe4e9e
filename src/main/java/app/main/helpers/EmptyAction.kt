/*
 * A shared no-argument function object that does nothing when invoked.
 */
package app.main.helpers

object EmptyAction:()->Unit{
    override fun invoke(){

    }
}
