/*
 * Registers seven named destinations on a ViewNavigatorScope when invoked, each paired with a
 * content object built from the same factory and fragment instances. Three of those contents also
 * keep the scope itself. Two registrations attach a stateless showContentAction object, and one
 * also passes an extra retry content. Nothing happens until a scope calls invoke, so the
 * destinations exist only in scopes this block has been run against.
 */
package com.android.bc.deviceconfig.doorbell

import com.android.bc.deviceconfig.doorbell.battery.view.BatteryDoorbellChimeConnectionViewFactory
import com.bc.library.view.navigation.ViewNavigatorScope

internal class InitNavigatorBlock(private val viewFactory: BatteryDoorbellChimeConnectionViewFactory, private val fragment: RemoteExistsChimeConnectionFragment) : (ViewNavigatorScope) -> Unit {

  // @formatter:off
  override fun invoke(scope: ViewNavigatorScope) {
    // Each registration is keyed by its string name, the only identifier given to the content
    // here. Renaming a key changes which name the scope knows the content by.
    scope.navView("CheckDoorbellConnectPower", content = CheckDoorbellConnectPowerContent(viewFactory, fragment))
    // This is the only registration with a second positional argument: NoPowerRetryContent, which
    // holds just the fragment. It is the only extra piece besides the main content and the action.
    scope.navView("NoPower", NoPowerRetryContent(fragment), content = NoPowerConnectContent(viewFactory, fragment), showContentAction = NoPowerDismissAction)
    // The content receives the scope it is being registered into, so it holds a reference back to
    // this navigator.
    scope.navViewController("SelectWireChimeType", content = SelectWireChimeTypeContent(fragment, viewFactory, scope))
    scope.navViewController("StrategyWhenBePressed", content = StrategyWhenBePressedContent(fragment, viewFactory))
    scope.navView("CanNotConnectChime", content = CanNotConnectChimeContent(fragment, scope, viewFactory), showContentAction = CanNotConnectChimeDismissAction)
    scope.navViewController("RecommendUseChime", content = RecommendUseChimeContent(fragment, viewFactory, scope))
    scope.navView("RecommendUseHomeHubChime", content = RecommendUseHomeHubChimeContent(fragment, viewFactory))
  }
}

/**
 * Stateless singleton whose type matches the showContentAction expected for NoPowerConnectContent.
 * It takes the view-and-content pair plus a StateFrom of that same pair type.
 */
private object NoPowerDismissAction : (ViewNavigatorScope.ViewAndContent<NoPowerConnectContent>, StateFrom<ViewNavigatorScope.ViewAndContent<NoPowerConnectContent>>,
                                      ) -> Unit {
  override fun invoke(viewAndContent: ViewNavigatorScope.ViewAndContent<NoPowerConnectContent>, stateFrom: StateFrom<ViewNavigatorScope.ViewAndContent<NoPowerConnectContent>>) {
  }
}

/**
 * Singleton action for CanNotConnectChimeContent, shaped like NoPowerDismissAction but typed to
 * its own content.
 */
private object CanNotConnectChimeDismissAction : (ViewNavigatorScope.ViewAndContent<CanNotConnectChimeContent>, StateFrom<ViewNavigatorScope.ViewAndContent<CanNotConnectChimeContent>>,
                                                 ) -> Unit {
  override fun invoke(viewAndContent: ViewNavigatorScope.ViewAndContent<CanNotConnectChimeContent>, stateFrom: StateFrom<ViewNavigatorScope.ViewAndContent<CanNotConnectChimeContent>>) {
  }
}

private class CheckDoorbellConnectPowerContent(private val viewFactory: BatteryDoorbellChimeConnectionViewFactory, private val fragment: RemoteExistsChimeConnectionFragment)

private class NoPowerRetryContent(private val fragment: RemoteExistsChimeConnectionFragment)

private class NoPowerConnectContent(private val viewFactory: BatteryDoorbellChimeConnectionViewFactory, private val fragment: RemoteExistsChimeConnectionFragment)

private class SelectWireChimeTypeContent(private val fragment: RemoteExistsChimeConnectionFragment, private val viewFactory: BatteryDoorbellChimeConnectionViewFactory, private val scope: ViewNavigatorScope)

private class StrategyWhenBePressedContent(private val fragment: RemoteExistsChimeConnectionFragment, private val viewFactory: BatteryDoorbellChimeConnectionViewFactory)

private class CanNotConnectChimeContent(private val fragment: RemoteExistsChimeConnectionFragment, private val scope: ViewNavigatorScope, private val viewFactory: BatteryDoorbellChimeConnectionViewFactory)

private class RecommendUseChimeContent(private val fragment: RemoteExistsChimeConnectionFragment, private val viewFactory: BatteryDoorbellChimeConnectionViewFactory, private val scope: ViewNavigatorScope)

private class RecommendUseHomeHubChimeContent(private val fragment: RemoteExistsChimeConnectionFragment, private val viewFactory: BatteryDoorbellChimeConnectionViewFactory)
