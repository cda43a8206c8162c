package com.client.ytkorean.netschool.ui.Contracts;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.module.contracts.ContractsBean;
import com.client.ytkorean.netschool.module.netBody.VerifyCardBody;
import com.client.ytkorean.netschool.module.netBody.VerifyCardBody1;

import java.util.List;

import io.reactivex.o;

import okhttp3.y;

import retrofit2.x.a;
import retrofit2.x.k_2;
import retrofit2.x.n;
import retrofit2.x.p;
import retrofit2.x.s;

public interface ContractsApi {

    /**
     * The type argument is sent under the name sg.
     */
    @n("api/contract/getFullContractBySg")
    o<ContractsBean> getFullContract(@s("sg") int type);

    @k_2
    @n("api/contract/insertUserContractBySg")
    o<BaseData> insertUserContract(@p List<y.c> sg);

    /**
     * Both overloads share one path; the compile-time body type decides which one is used.
     */
    @n("api/contract/validationRealName")
    o<BaseData> validateRealName(@a VerifyCardBody binds);

    @n("api/contract/validationRealName")
    o<BaseData> validateRealName(@a VerifyCardBody1 binds);
}
