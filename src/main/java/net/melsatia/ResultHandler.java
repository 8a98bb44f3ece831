package net.melsatia;

public interface ResultHandler {

    /**
     * @param wakeUpData 返回的数据
     * @param error      错误信息
     */
    void onResult(model.WakeUpData wakeUpData, model.Failure error);
}
