/*
 * Installs an Android Toast as the ToastSystem implementation. One Toast is built up front with
 * placeholder text. Each message is stored in a field, and a runnable posted to the UI thread sets
 * that text and shows it. The runnable reads the field when it runs, so it shows whichever message
 * was stored last.
 */
package com.weldara.liondragon;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import reusable.logic.ToastSystem;

public class ToastAndroid
{
   public ToastAndroid(final Activity act)
   {

      Context context = act.getApplicationContext();
      CharSequence text = "Hello toast!";
      int duration = Toast.LENGTH_SHORT;

      final Toast toast = Toast.makeText(context, text, duration);
      ToastSystem.getInstance().setImp(new ToastSystem.ToastImp() {

         private String m;
         Runnable runnable = new Runnable() {
            public void run()
            {
               toast.setText(m);
               toast.show();
            }
         };

         @Override
         public void message(String m)
         {
            this.m = m;
            act.runOnUiThread(runnable);

            super.message(m);
         }

      });


   }
}
