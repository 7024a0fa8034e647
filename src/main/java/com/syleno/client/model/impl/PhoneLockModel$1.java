package com.syleno.client.model.impl;

import android.content.Context;

import com.syleno.lib_common.http.observer.BaseObserver;

import contract.PhoneLockCallback;

class PhoneLockModel$1 extends BaseObserver<Object> {

   @Override
   public void onFail(String code, String msg) {
   }

   @Override
   public void onSuccess(Object data) {
   }

   public PhoneLockModel$1(EmptyPlaceholder outer, Context context, PhoneLockCallback callback) {
      super(context);
   }
}
