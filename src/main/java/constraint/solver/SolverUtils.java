/*
 * Assigns constraint widgets to groups for one orientation, and tests whether pairs of dimension
 * behaviours leave a widget flexible. resolveGroup finds or creates the widget's group, writes the
 * group id onto the widget, then calls resolve on the widget's runs with the same group and list,
 * so linked widgets are drawn into it. The shared groups list is changed in place as groups are
 * added, merged or removed.
 */
package constraint.solver;

import java.util.ArrayList;

import widgets.Barrier;
import widgets.ConstraintWidget;
import widgets.HelperWidget;

public final class SolverUtils {

    /**
     * groupType 0 selects horizontal fields and any other value selects vertical. A group id of -1
     * means the widget has no group yet. Returns the group the widget ends up in.
     */
    public static AdConstants resolveGroup(ConstraintWidget widget,
                                    int groupType,
                                    ArrayList<AdConstants> groups,
                                    AdConstants group) {

        // Group ID of the widget in this orientation
        int groupID = groupType == 0
                ? widget.horizontalGroup
                : widget.verticalGroup;

        if (groupID != -1) {

            // The widget already has an id that differs from the passed group, so the list is
            // searched for the group with that id.
            if (group == null || groupID != group.groupId) {

                for (int i = 0; i < groups.size(); i++) {

                    AdConstants adConstants = groups.get(i);
                    if (adConstants.getId() == groupID) {

                        // When a group was passed in, mergeWith is called on it with the found
                        // group, and the passed group is dropped from the list. The found group is
                        // then used from here on.
                        if (group != null) {

                            group.mergeWith(groupType, adConstants);
                            groups.remove(group);
                        }

                        group = adConstants;
                        break;
                    }
                }

            } else {
                // Already in the group with this ID
                return group;
            }
        }

        // With no group found, a helper widget borrows the group of its first child that has an id
        // in this orientation, if that group is in the list. Otherwise a new group for this
        // orientation is created.
        if (group == null) {

            if (widget instanceof HelperWidget) {

                HelperWidget helper = (HelperWidget) widget;
                int count = helper.widgetCount;

                int groupIDMatchFound = -1;

                // The loop stops at the first child with an id other than -1. At that point
                // groupIDMatchFound is always still -1.
                for (int j = 0; j < count; j++) {

                    ConstraintWidget child = helper.widgets[j];

                    if (groupType == 0) {

                        int newGroupID = child.horizontalGroup;

                        if (newGroupID != -1 && groupIDMatchFound == -1) {

                            groupIDMatchFound = newGroupID;
                            break;
                        }
                    }

                    if (groupType == 1) {

                        int newGroupID = child.verticalGroup;

                        if (newGroupID != -1 && groupIDMatchFound == -1) {

                            groupIDMatchFound = newGroupID;
                            break;
                        }
                    }
                }

                if (groupIDMatchFound != -1) {

                    for (int i = 0; i < groups.size(); i++) {

                        AdConstants adConstants = groups.get(i);

                        if (adConstants.getId() == groupIDMatchFound) {

                            group = adConstants;
                            break;
                        }
                    }
                }
            }

            if (group == null) {
                group = new AdConstants(groupType);
            }

            groups.add(group);
        }

        // If add returns false, the runs are not resolved again, which stops the recursion through
        // resolve at this widget.
        if (!group.add(widget)) {
            return group;
        }

        // A barrier's own run is resolved with the other index: barrierType 0 passes 1, and any
        // other type passes 0.
        if (widget instanceof Barrier) {

            Barrier barrier = (Barrier) widget;
            barrier.barrierRun.resolve(barrier.barrierType == 0
                    ? 1
                    : 0, group, groups);
        }

        // Horizontal resolves the start and end runs. Vertical also resolves the centre run. The
        // dimension run is resolved in both orientations.
        if (groupType == 0) {

            widget.horizontalGroup = group.getId();
            widget.horizontalStartRun.resolve(groupType, group, groups);
            widget.horizontalEndRun.resolve(groupType, group, groups);

        } else {

            widget.verticalGroup = group.getId();
            widget.verticalStartRun.resolve(groupType, group, groups);
            widget.verticalCenterRun.resolve(groupType, group, groups);
            widget.verticalEndRun.resolve(groupType, group, groups);
        }

        widget.dimensionRun.resolve(groupType, group, groups);

        return group;
    }

    /**
     * Returns true if either pair counts as flexible: (horizontalBehaviour, verticalBehaviour) or
     * (horizontalBehaviour1, verticalBehaviour1). A pair is flexible when its second value is
     * FIXED or WRAP_CONTENT, or when it is MATCH_PARENT and the first value is not WRAP_CONTENT.
     * For example, MATCH_PARENT with WRAP_CONTENT is false, so the result then depends on the
     * other pair.
     */
    public static boolean isFlexible(ConstraintWidget.DimensionBehaviour horizontalBehaviour,
                              ConstraintWidget.DimensionBehaviour horizontalBehaviour1,
                              ConstraintWidget.DimensionBehaviour verticalBehaviour,
                              ConstraintWidget.DimensionBehaviour verticalBehaviour1) {

        boolean horizontal = false, vertical = false;
        ConstraintWidget.DimensionBehaviour behaviour = ConstraintWidget.DimensionBehaviour.FIXED;

        if (verticalBehaviour != behaviour) {

            ConstraintWidget.DimensionBehaviour wrap_content = ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
            if (verticalBehaviour != wrap_content) {

                if (verticalBehaviour != ConstraintWidget.DimensionBehaviour.MATCH_PARENT) {
                    horizontal = false;
                } else {
                    horizontal = horizontalBehaviour != wrap_content;
                }

            } else {
                horizontal = true;
            }

        } else horizontal = true;

        if (verticalBehaviour1 != behaviour) {

            ConstraintWidget.DimensionBehaviour wrap_content = ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
            if (verticalBehaviour1 != wrap_content) {
                if (verticalBehaviour1 != ConstraintWidget.DimensionBehaviour.MATCH_PARENT) {

                    vertical = false;
                } else {
                    vertical = horizontalBehaviour1 != wrap_content;
                }
            } else vertical = true;

        } else vertical = true;

        return horizontal || vertical;
    }
}
