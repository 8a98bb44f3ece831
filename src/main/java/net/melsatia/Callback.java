package net.melsatia;

public interface Callback {

	/**
	 *
	 * @param data 返回的数据，可能为null
	 * @param error 失败时的错误信息，可能为null
	 */
	void onResult(model.WakeUpData data, model.Failure error);
}
