package com.syleno.client.model.impl;

import android.content.Context;

import app.loan.model.PhoneLockInfo;

import com.syleno.lib_common.http.observer.BaseObserver;

import contract.PhoneLockInfoCallback;

class PhoneLockModel$2 extends BaseObserver<PhoneLockInfo> {

   @Override
   public void onFail(String code, String msg) {
   }

   @Override
   public void onSuccess(PhoneLockInfo data) {
   }

   public PhoneLockModel$2(EmptyPlaceholder outer, Context context, PhoneLockInfoCallback callback) {
      super(context);
   }
}
