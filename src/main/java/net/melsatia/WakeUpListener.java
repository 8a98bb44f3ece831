/*
 * Adapts ResultHandler so that subclasses see only successful, non-empty wake-up data; a failure,
 * null data or data whose isEmpty is true ends the call without reaching onWakeUp.
 */
package net.melsatia;

/**
 * 唤醒数据回调，只在无错误且数据不为空时回调
 */
public abstract class WakeUpListener implements ResultHandler {
    /**
     * @param wakeUpData 返回的数据
     * @param error      错误信息，不为null时忽略
     */
    @Override
    public void onResult(model.WakeUpData wakeUpData, model.Failure error) {
        if (error != null) {
            return;
        }
        if (wakeUpData != null && !wakeUpData.isEmpty()) {
            onWakeUp(wakeUpData);
        }
    }

    public abstract void onWakeUp(model.WakeUpData data);

}
