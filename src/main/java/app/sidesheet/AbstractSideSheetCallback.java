/*
 * Empty abstract base that implements SideSheetCallback and adds or overrides no members.
 */
package app.sidesheet;

public abstract class AbstractSideSheetCallback implements SideSheetCallback {

}
