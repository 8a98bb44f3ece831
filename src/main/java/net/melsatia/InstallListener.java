package net.melsatia;

/**
 * 安装数据回调，数据为空时以空数据回调成功
 */
public abstract class InstallListener implements Callback {

    /**
     * @param wakeUpData 返回的数据，可能为null
     * @param error      错误信息，此处不使用
     */
    @Override
    public void onResult(model.WakeUpData wakeUpData, model.Failure error) {
        if (wakeUpData == null) {
            wakeUpData = new model.WakeUpData();
        }
        onSuccess(wakeUpData);
    }

    /**
     * 成功回调
     *
     * @param data 安装传递的数据
     */
    public abstract void onSuccess(model.WakeUpData data);
}
