package com.syrivik.qbonos.main;

import com.google.android.material.navigation.NavigationView;
import com.syrivik.bono_xunta.R;
import com.syrivik.qbonos.AppDriver;
import com.syrivik.qbonos.login.LoginTest;
import androidx.navigation.Navigation;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TmpDrawerLook {
    @Test
    public void look() throws Exception {
        AppDriver d = new AppDriver();
        LoginTest.logIn(d, "ana.rivas@cafeporto.example", "porto2024");
        d.waitForDestination(R.id.nav_main);
        NavigationView nav = d.activity.findViewById(R.id.nav_view);
        for (int id : new int[] {R.id.navigation_transactions, R.id.nav_documents, R.id.navigation_home, R.id.navigation_payment}) {
            nav.getMenu().performIdentifierAction(id, 0);
            d.waitUntil(() -> false);
            System.out.println("NESTED " + Navigation.findNavController(d.activity, R.id.nav_nested_fragment).getCurrentDestination().getId() + " want " + id + " " + d.screen());
        }
        nav.getMenu().performIdentifierAction(R.id.nav_support, 0);
        System.out.println("SUPPORT " + org.robolectric.Shadows.shadowOf(d.activity).getNextStartedActivity());
        d.stop();
    }
}
