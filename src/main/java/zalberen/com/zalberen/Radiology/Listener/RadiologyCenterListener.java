package zalberen.com.zalberen.Radiology.Listener;

import zalberen.com.zalberen.Radiology.Models.RadiologyCenterModel;

/**
 * Callbacks from a radiology center entry; both pass that center's model.
 */
public interface RadiologyCenterListener {
    void goToLab(RadiologyCenterModel radiologyCenterModel);

    void addTest(RadiologyCenterModel centerModel);
}
