/*
 * Shows a screen with two long legal texts, a privacy policy and a terms of use, each inside a
 * section that the user opens and closes by tapping a header row. onCreate first applies the
 * language stored in preferences to the default locale and to the base context's resources. It
 * then inflates the layout, binds every view and fills the two TextViews from the string fields in
 * initializeView, and finally applies typefaces in setCustomFont, which relies on the views that
 * initializeView found. Taps on the two header rows reach onClick, which flips the matching panel
 * between VISIBLE and GONE and swaps its arrow icon. Touch listeners on one outer and two inner
 * ScrollViews decide which of them scrolls, and onResume reports the screen name each time the
 * activity comes to the front.
 */
package zalberen.com.zalberen.TestBooking.Ui.Activity;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import base.BaseActivity;
import base.util.FontUtil;
import base.util.GoogleAnalytics;
import base.util.PreferenceUtil;

import java.util.Locale;

import zalberen.com.zalberen.R;

/**
 * The activity serves as the shared click listener for the two header rows. The back button gets
 * its own anonymous listener instead, so its taps never reach the switch in onClick and need no
 * case there. Because the class is its own listener, any other view that registers with
 * setOnClickListener(this) also lands in onClick and is silently ignored unless a case for its id
 * is added.
 */
public class AboutUsActivity extends BaseActivity implements  View.OnClickListener {
    /**
     * These are two header rows and two detail panels, paired by name. A tap on
     * ltSummeryQualityService toggles ltMainDetailServiceQuality, and a tap on
     * ltSummeryDiagnosticChains toggles ltMainDetailDiagnosticChains. All four stay null until
     * initializeView runs. Their click listeners are attached in that same method, so onClick
     * cannot run against unbound fields.
     */
    LinearLayout ltMainDetailServiceQuality, ltSummeryQualityService, ltMainDetailDiagnosticChains, ltSummeryDiagnosticChains;
    /**
     * scrollView is the outer scrolling container, and scrollView1 and scrollView2 are scrolling
     * areas nested inside it. Their touch listeners, set in initializeView, decide whether the
     * outer view may take over a drag. The fields are used only to attach those listeners.
     */
    ScrollView scrollView,scrollView1, scrollView2;
    /**
     * tv_qualityservice receives the terms of use text and tv_privacypolicy receives the privacy
     * policy text. tv_text1, tv_policy and tv_terms are never given text in this class and are
     * only restyled in setCustomFont, so whatever they show comes from the layout.
     */
    TextView tv_privacypolicy, tv_qualityservice, tv_text1,tv_policy,tv_terms;
    /**
     * iv_expand1 belongs to the quality-service header and iv_expand2 to the diagnostic-chains
     * header. onClick sets their drawable on every tap: down_arrow after a collapse and
     * blue_up_arrow after an expand. Until the first tap they keep whatever image the layout gives
     * them. btnBack is an ImageView used as a button and is wired to finish().
     */
    ImageView iv_expand1, iv_expand2, btnBack;
    /**
     * Screen title. Its text comes from R.string.aboutus_title, so it follows the language applied
     * in onCreate, unlike the two legal texts, which are fixed literals.
     */
    TextView titleTxtView;


    String diagnostic_chans_detail = "Privacy Policy\n" + "This privacy policy (\"Privacy Policy\") sets forth our commitment to " +
            "respecting your online privacy and recognize your need for appropriate protection and management of any " +
            "Personal Information (as defined below) you share with us. The Privacy Policy applies to our Services " +
            "available under the domain www.labservice.example (herein after referred to as the \"Website/app\") and our " +
            "Mobile Apps. By visiting the Website/app/App you agree to be bound by the terms and conditions of " +
            "this Privacy Policy.\n\n" + "IF YOU DO NOT AGREE PLEASE DO NOT USE OR ACCESS THE WEBSITE/APP/APP.\u2028\n" + "The words \"you\" or \"your\" or \"User\" \"Customer\"" +
            " as used herein, refer to all individuals and/or entities accessing or using " +
            "the Website/app for any reason. The words \"we\" or \"us\" or \"our\" or the \"Company\" as used herein, refer to " +
            "the Example Diagnostics Inc. and/or or any permitted assignees.\n" +
            "This Privacy Policy describes the information, as part of the normal " +
            "operation of our Services; we collect from you and what may happen to that information. Although this policy may seem long, we have prepared a detailed policy because we believe you should know as much as possible about the Website/app, Services and our practices so that you can make informed decisions.\n" +
            "By accepting the Privacy Policy and the Terms of Use, which prescribes terms and conditions for " +
            "use of Website/app or availing Services, you expressly consent to our use and disclosure of your " +
            "personal information in accordance with this Privacy Policy. This Privacy Policy is incorporated " +
            "into and subject to the terms of the Terms of Use and the terms not defined here, have " +
            "there meanings ascribed to in the Terms of Use. This Privacy Policy and Terms of Use are " +
            "effective upon your visit of Website/app. We encourage you read the terms of the Privacy " +
            "Policy and the Terms of Use in their entirety before you use the Website/app.\n" +
            "1. Your Privacy - Our Commitment\n" +
            "We are extremely proud of our commitment to protect your privacy. We value your trust in us. " +
            "We will work hard to earn your confidence so that you can enthusiastically use our services and" +
            " recommend us to friends and family. Please read the following policy to understand how your " +
            "Personal Information will be treated as you make full use of our Website/app.\n" +
            "For the purposes of this Privacy Policy, the term \"Personal Information\" shall mean " +
            "any information that may be used to identify you including, but not limited to, (i) first and last name with salutation, a home or other physical address and an email address or other contact information, whether at work or at home, (ii) age and gender (iii) correspondence address (iv) should you suffer from any physical/mental infirmities all the information in relation thereto (the amount of information you choose to keep confidential is entirely up to your discretion; you may enter as much or as little information as you choose, except for the information which is mandatorily required).The information essentially required for conducting the test may be gathered at the time when the patient gets registered at any authorized centre of the company for which the patients confidentially accesses their reports (password protected) online on the official website/app of the company.\n" +
            "2. Information we collect\n" +
            "When you use our Website/app, we collect and store your Personal Information." +
            " Our primary goal in doing so is to provide a safe, efficient and customized experience t" +
            "o our Users. This allows us to provide services and features that most likely meet your needs," +
            " and to customize our Website/app to make your experience safer and easier. " +
            "Importantly, we only collect Personal Information about you that we consider necessary " +
            "for achieving this purpose.\n" + "In general, you can browse the Website/app without " +
            "telling us who you are or revealing any personal information about yourself. " +
            "To fully use our Website/app, you will need to register using our online registration form, " +
            "where you may be required to provide us with your contact and identity information and " +
            "other Personal Information as indicated on the forms throughout the Website/app and complete the Registration Process. Once you give us your Personal Information, and initiate Registration Process, you are not anonymous to us." +
            " " + "Where possible, we indicate which fields are mandatorily required and which fields are " +
            "optional. You always have the option to not provide information by choosing not to use " +
            "a particular service or feature on the Website/app, unless we require it so.\n" + "We may" +
            " automatically track certain information about you based upon your behavior on our" +
            " Website/app. You agree that we may use such information to do internal research on our " +
            "Users' demographics and medical history to better understand, protect and serve our Users." +
            " This information is compiled and analyzed on an aggregated basis. This information may include," +
            " but not limited to, the URL that you just came from (whether this URL is on our site or not)," +
            " which URL you next go to (whether this URL is on our Website/app or not), your computer " +
            "browser information, and your Internet Protocol (\"IP\") address.\n" +
            "We use data collection devices such as \"cookies\" on certain pages of the Website/app to " +
            "help analyze our web page flow, measure promotional effectiveness, and promote trust and " +
            "safety. \"Cookies\" are small files placed on your hard drive that assist us in providing our " +
            "services. We offer certain features that are only available through the use of a \"cookie\"." +
            " We also use cookies to allow you to enter your password less frequently during a session." +
            " Cookies can also help us provide information that is targeted to your interests. Most cookies" +
            " are \"session cookies,\" meaning that they are automatically deleted from your hard drive at the" +
            " end of a session. You are always free to decline our cookies if your browser permits, " +
            "although in that case you may not be able to use certain features on the Website/app and you may be" +
            " required to reenter your password more frequently during a session.\n" +
            "You agree, if you send us personal correspondence in any electronic form, such as " +
            "emails,, letters,etc or if other users or third parties send us correspondence about your" +
            " activities or postings on the Website/app, we may collect and/or store such information.\n" +
            "You agree that we may collect IP address from all visitors to the Website/app, " +
            "like most website/apps. An IP address is a number that is automatically assigned to your" +
            " computer when you use the Internet. We use IP addresses to help diagnose problems with our " +
            "server, administer our Website/app, analyze trends, track users' movement, gather " +
            "broad demographic information for aggregate use in order for us to improve the Website/app," +
            " and deliver customized, personalized content.\n" +
            "3. Use of your Personal Information\n" +
            "You agree that we may use your Personal Information to facilitate the services you request." +
            " You agree that we may use your Personal Information and other information we obtain on the Website/app" +
            " or at the time of Patient registration to: enable detailed examination of the medical tests conducted, " +
            "inform you about online and offline offers, products, services, password retrieval and updates;" +
            " customize your experience; enforce Terms of Use; and as otherwise described to you at the time " +
            "of collection.\n" + "You agree that we may use Personal Information about you to improve our" +
            " marketing and promotional efforts, to analyze site usage, improve the Website/app's content" +
            " and service offerings, and customize the Website/app's content, layout, and services." +
            " These uses improve the Website/app and better tailor it to meet your needs, so as to " +
            "provide you with an efficient, safe and customized experience while using the Website/app.\n" +
            "You agree that we may use your Personal Information to contact you and deliver information to" +
            " you that, in some cases, are targeted to your interests, such as targeted banner advertisements," +
            " administrative notices, services offerings, and communications relevant to your use of the Website/app." +
            " By accepting the Terms of Use and Privacy Policy, you expressly agree to receive this information." +
            " If you do not wish to receive these communications, we encourage you to unsubscribe / opt out of " +
            "the receipt of certain communications in your profile. You may make changes to your profile at any time.\n" +
            "4. Disclosure of your Personal Information\n" + "You agree and confirm that we do not rent," +
            " sell, or share Personal Information about you with other people (save with your consent) or non-affiliated" +
            " companies except to provide products or Services under Terms of Use or this Privacy Policy, or under the" +
            " following circumstances:\n" + "to provide the Personal Information to physicians and other" +
            " authorized health care professionals who need to access your laboratory report for your proper diagnosis;\n" +
            "to insurance companies, hospitals, physicians or third parties with our billing department for payment purpose;\n" +
            "to support our health care operations, such as performing quality checks on your testing, for teaching purposes," +
            " or for developing normal reference ranges for the tests we perform;\n" +
            "to respond to summons, court orders, or legal process, or to establish or exercise our legal rights or " +
            "defend against legal claims;\n" +
            "to health department or any other Government body as and when required by them for collecting or " +
            "processing health information of the state/country;\n" +
            "from time to time, to reveal general statistical information about our Website/app and visitors, such " +
            "as number of visitors, number and type of services purchased, etc;\n" +
            "to transfer Personal Information about you to trusted partners, may or may not for gain, to promote " +
            "certain products/services for commercial purposes, without any prior notice to you.\n" +
            "Further, you agree that we may share your Personal Information with the following categories of" +
            " activities with from time-to-time:\n" +
            "Advertisements\n" + "When you enter Personal Information on any form of an advertiser," +
            " such information is simultaneously collected by Website/app and the advertiser. The Personal" +
            " Information is used by Website/app in accordance with the terms of this Privacy Policy and is used" +
            " by the advertiser as per the advertiser's prevalent privacy policies. Because we do not control the " +
            "privacy practices of these advertisers, you should evaluate their practices before deciding to provide" +
            " the said information.\n" + "Website/app may also aggregate (gather up data across all accounts) " +
            "Personal Information and disclose such information in a non-personally identifiable manner to advertisers" +
            " and other third parties for other marketing and promotional purposes.\n" +
            "Other Corporate Entities.\n" + "The Company shares much of the data, including Personal" +
            " Information about you, with its parent, affiliates, subsidiaries, and joint ventures that " +
            "are committed to serving your online needs and related services, throughout the world. To the" +
            " extent that these entities have access to your Personal Information, they will treat it " +
            "at least as protectively as they treat information they obtain from their other users. " +
            "The Company's parent, affiliates, subsidiaries, and joint ventures follow privacy practices" +
            " no less protective of all users than our practices described in this document, to the extent" +
            " allowed by applicable law. The Company, its parent, affiliates, subsidiaries, its joint ventures," +
            " or any combination of such, will share some or all of your Personal Information with another business" +
            " entity should we plan to, merge with, or be acquired by that business entity.\n" +
            "Posting to public areas of the website/app\n" +
            "Please remember that if you post any of your Personal Information in public areas of the " +
            "Website/app such as in online forums or chat rooms, or in the Website/app's " +
            "searchable database, such information may be collected and used by others over whom we have no control." +
            " We are not responsible for the use made by third parties of information you post or otherwise" +
            " make available in public areas of Website/app.\n"+
            "5. Access or change your Personal Information\n" +
            "You may review, correct, update or change your account information at any time.\u2028To protect your " +
            "privacy and security, we will verify your identity before granting access or making changes to your " +
            "Personal Information. If you have registered your profile on the Website/app, your ID and Password are " +
            "required in order to access your Account.\n" +
            "6. Other website/apps\n" + "Our Website/app may contain links to other website/apps." +
            " Please note that when you click on one of these links, you are entering another website/app " +
            "over which the Website/app has no control and will bear no responsibility. Often these website/apps" +
            " require you to enter your Personal Information. We encourage you to read the privacy statements on" +
            " all such website/apps as their policies may differ from ours. You agree that we shall not be " +
            "liable for any breach of your privacy of Personal Information or loss incurred by your use of these website/apps.\n" +
            "7. Changes to this Privacy Policy\n" + "We reserve the right to update, change or modify" +
            " this Privacy Policy at any time. The amendment to this Privacy Policy shall come to effect" +
            " from the time of such update, change or modification and the same will be published on this " +
            "Website/app.\n" + "8. Disclaimer\n" + "The Company does not access, store or keep credit card data." +
            " All credit card transactions happen using Secure Server Software (SSL) for 128 bit encryption" +
            " through third party gateways and the Company plays no role in the transaction, except for directing" +
            " the customers to gateways or relevant webpage. Accordingly, the Company shall not be responsible or liable" +
            " for any loss or damage due to any disclosure whatsoever of Personal Information.\n" +
            "The Company shall not be liable for any loss or damage sustained by reason of any disclosure" +
            " (inadvertent or otherwise) of any Personal Information concerning the User's account and / " +
            "or information relating to or regarding online transactions using credit cards / debit cards /" +
            "cash cards and / or their verification process and particulars nor for any error, omission or " +
            "inaccuracy with respect to any information so disclosed and used.\n" +
            "9. Governing law and Dispute Resolution\n" +
            "This Privacy Policy and Terms of Use shall be governed by and constructed in accordance with the laws of India " +
            "only without reference to conflict of laws principles and disputes arising in relation hereto and shall be " +
            "subject to the exclusive jurisdiction of the competent courts of New Delhi, India.\n" +
            "10. Assignability\n" +
            "The Company may assign any of its responsibilities/obligations to any other person without " +
            "notice to the User, at its sole discretion. However, you shall not assign, sub-licence or otherwise " +
            "transfer any of your rights under this Privacy Policy to any other party, unless a written consent is taken from the Company.\n" +
            "11. Contacting the Website/app\n" +
            "If you have any questions about this Privacy Policy, the privacy practices of this Website/app, or if you" +
            " want to exercise any of the rights that you are given under this Privacy Policy, you can contact us " +
            "at support.contact@labservice.example";


    String quality_service_detail = "Terms of Use\n" +
            "These terms of use (this\u00A0\"Agreement\") set forth the standards of use of\u00A0www.labservice.example\u00A0located at\u00A0http://www.labservice.example\u00A0and all of its associated pages and websites and apps. The link www.labservice.example and all such associated pages and websites and apps are collectively referred to herein as the \"Websites and apps.\"\n" +
            "The words \"You\" or \"User\" \"Your\" as used herein refer to all individuals accessing or using the Websites and apps for any reason.\n" +
            "By using the Websites and apps, You represent that you have read and agree to be bound by the terms of this Agreement, as well as any other guidelines, privacy policy, rules and additional terms referenced herein, collectively referred to as \"Terms of Use\". These Terms of Use set out the legally binding terms with respect to your access and use of the Websites and apps and our provision of the Services (as defined below).\n" +
            "Please read these Terms of Use carefully. Your access to Websites and apps and/or use of the Service constitutes your acceptance of all the provisions of these Terms of Use. If you are unwilling to be bound by these Terms of Use, do not access Websites and apps and/or use the Service.\n" +
            "1. DEFINITIONS AND INTERPRETATION\n" +
            "Definitions\n" +
            "\"Account\" means the account successfully opened by the User on the Company's Websites and apps by inserting information such as name, age, sex, contact details, user name, password as required to be filled in the webpage during the registration process and includes any further changes and additions to the information from time to time.\n" +
            "\"Company\" means Example Diagnostics Inc or any of its assignee, incorporated under the Companies Act, 1956.\n" +
            "\"Customer\" means any User who accesses the Websites and apps completes the registration according to clause 6.\n" +
            "\"E-Health Packages\" means the exclusive and customized health diagnostic packages being offered by the Company and any such other packages which the Company may be introduced from time to time through web portal .\u2028" +
            "\"Fee\" means the price prescribed by the Company for the E- Health Packages/Services as notified on its Websites and apps from time to time.\n" +
            "\"Home Service\" means the facility provided by the Company to facilitate sample collection at the Customer's door step.\n" +
            "\"Order ID\" means the unique identification identity allotted to a Customer upon placing a request for booking the Services/E-Health Packages.\n" +
            "\"Registration Process\" means the entire process which a Customer/User undergoes while registering himself on the Websites and apps in accordance with clause 6.\n" +
            "\"Services\" means the services as mentioned in clause 3.2.\u2028" +
            "\"User\" means any person who accesses the Websites and apps.\n" +
            "Interpretation\n" +
            "In this Agreement, unless the context otherwise requires references to recitals, clauses and sub-clauses are to recitals, clauses and sub-clauses of this Agreement; headings are inserted for ease of reference only and are not to be used to define, interpret or limit any of the provisions of this Agreement; references to the singular number shall include references to the plural number and vice versa; words denoting one gender include all genders; any reference in this Agreement to a statutory provision includes that provision and any regulation made in pursuance thereof, as from time to time modified or re-enacted, whether before or after the date of this Agreement; and any reference to a time limit in this Agreement means the time limit set out in the relevant clause or sub-clause or such other time limit which may be mutually agreed by the parties in writing.\n" +
            "2. ELIGIBILITY\n" +
            "You, if an individual, must be 18 or above, or the legal age to form a binding contract in your jurisdiction if that age is greater than 18 years of age, be a member or use the Websites and apps and Services. Membership or use of this Websites and apps is void where prohibited by applicable law, and the right to access the Websites and apps will be deemed to be revoked in such jurisdictions ab initio. By using the Websites and apps and/or the Services, You represent and warrant that You have the right, authority, and capacity to enter into these Terms of Use and to abide by all of the terms and conditions set forth herein. You also represent and warrant to the Company that You will use Websites and apps in a manner consistent with any and all applicable laws and regulations.\n" +
            "3. SERVICES\n" +
            "The use of this Websites and apps entitles the User, whether a User or a Customer, to avail certain services as provided in the following clauses (\"Services\") and interpretation of the term \"Services\" shall be done accordingly depending upon the context.\n" +
            "The Users are entitled to the following Services:\n" +
            "If You have not completed the registration as per clause 6, You are entitled to view the snapshots of various E-Health Packages or other offers being offered on the Websites and apps. i.e Home collection requests, customer feedback form etc.\n" +
            "If You have completed the registration as per clause 6, on the payment of Fee, You are entitled:\n" +
            "to view the snapshots of various E-Health Packages or other offers being offered on the Websites and apps;\n" +
            "to book one or more E-Health Package/s or other offers;\n" +
            "to opt for Home Service (if available at that period of time) wherein the Company shall send its representatives to your door step for the sample collection or You may visit the nearest centre (at which the service is currently available) of the Company to give the sample. However, You shall have to visit the designated test centers/ laboratories if the Company requires You to do so;\n" +
            "to receive email/sms/phone calls/letters which shall provide You with the Order ID, the E-Health Package's details and the other details;\n" +
            "to receive the test reports within the suggested time.\n" +
            "The Services are non-transferable i.e. only the person on whose name the E-Health Package is assigned at the time of booking will be eligible to avail the Services at the lab or through home collection.\n" +
            "In case a booking is made before 4 pm on a business day, the Company shall endeavour to give a confirmation call to the Customer on the same day and if it is received after 4 pm, the Company shall endeavour to give a confirmation call to the Customer the next business day.\n" +
            "The Customer is required to carry a photo-identification card, a copy of the invoice and Order ID or the transaction number at the time of visit to the Lab or when availing Home Service.\n" +
            "You are advised to go through the list of instructions/guidelines that is provided by the Company on its Websites and apps detailing the dos and don'ts before taking the various tests laid down in the E-Health Packages.\n" +
            "The Company may put further terms and conditions with every E-Health Package or Services and in case of any conflict with the Terms of Use or Privacy Policy, the term and conditions put specifically with the E-Heath Package shall prevail.\n" +
            "The Company reserves the right to change the nature of Services as mentioned in clause 3.2 at its sole discretion. Such change may be notified to the User/Customer by publishing the same on the Websites and apps.\n" +
            "4. RESTRICTIONS ON USE\n" +
            "You shall not use the Websites and apps in order to transmit, distribute, store or destroy material, including without limitation content provided by the Company:\n" +
            "for any unlawful purpose or in violation of any applicable law, regulation, international law or laws of any other country; or\n" +
            "in a manner that will infringe the copyright, trademark, trade secret or other intellectual property rights of others or violate the privacy, publicity or other personal rights of others, or\n" +
            "that is defamatory, libelous, obscene, threatening, abusive or is offensive to users of the Websites and apps, such as content or messages that promotes racism, bigotry, hatred or physical harm of any kind against any group or individual; or\n" +
            "that is false or misleading; or\n" +
            "that harasses or advocates harassment of another person.\n" +
            "You are also prohibited from violating or attempting to violate the security of the Websites and apps, including, without limitation the following activities: (a) accessing data not intended for You or logging into a server or account which You are not authorized to access; (b) attempting to probe, scan or test the vulnerability of a system or network or to breach security or authentication measures without proper authorization; (c) attempting to interfere with service to any user, host or network, including, without limitation, via means of submitting a virus to Websites and apps, overloading, \"flooding\", \"spamming\", \"mail bombing\", \"hacking\" or \"crashing\"; or (d) forging any TCP/IP packet header or any part of the header information in any e-mail or newsgroup posting. Violations of system or network security may result in civil or criminal liability.\n" +
            "Specific Restrictions on Rights to Use: In addition to the above, You shall not:\n" +
            "modify, adapt, translate, or reverse engineer any portion of the Websites and apps and/or Services;\n" +
            "remove any copyright, trademark or other proprietary rights notices contained in or on the Websites and apps and/or Service;\n" +
            "use any robot, spider, site search/retrieval application, or other device to retrieve or index any portion of the Websites and apps and/or Service or for crawling the Websites and apps and scraping content or to circumvent the technological methods adopted by the Websites and apps to prevent such prohibited use;\n" +
            "reformat or frame any portion of the web pages that are part of the Websites and apps and/or Service;\n" +
            "create user accounts by automated means or under false or fraudulent pretenses;\n" +
            "create or transmit unwanted electronic communications such as \"spam\" to other users/customers of the Websites and apps and/or Service or otherwise interfere with other User's or Customer's enjoyment of the Websites and apps and/or Service;\n" +
            "submit any content or material that falsely express or imply that such content or material is sponsored or endorsed by the Company or the Websites and apps;\n" +
            "transmit any viruses, worms, defects, Trojan horses or other items of a destructive nature;\n" +
            "make use of the Websites and apps or Services to violate the security of any computer network, crack passwords or security encryption codes, transfer or store illegal material including that are deemed threatening or obscene;\n" +
            "copy or store any content offered on the Websites and apps for other than Your own use;\n" +
            "take any action that imposes, or may impose in our sole discretion, an unreasonable or disproportionately large load on the Company's IT infrastructure;\n" +
            "5. REMEDIES WITH THE COMPANY\n" +
            "You understand and agree that the Company or the Websites and apps may review any content and in case the Company finds, in its sole discretion, that the User violates any terms of this Agreement especially clause 4, the Company and/or the Websites and apps reserves the right to take actions to prevent/control such violation including without limitation, removing the offending communication or content from the Websites and apps and/or terminating the membership of such violators and/or blocking their use of the Websites and apps and/or Service.\n" +
            "The Company shall also be entitled to investigate occurrences which may involve such violations and may and take appropriate legal action, involve and cooperate with law enforcement authorities in prosecuting Users/Customers who are involved in such violations.\n" +
            "6. REGISTRATION PROCESS\n" +
            "The User to be entitled to avail the Services shall have to complete the registration process (\"Registration Process\") as provided below:\n" +
            "The Registration Process involves the creating of a login id by the User in accordance with clause 3.2.2.\n" +
            "Registration is mandatory for the Customers and requires them to provide certain basic information about themselves such as name, age, sex, email address, billing address, collection address, zip/postal code and phone number and accordingly create an Account.\n" +
            "Only after completing the Registration Process, the Users become Customers and become entitled to avail the Services as mentioned in the Clause 3.2, subject to payment of the Fee.\n" +
            "The Websites and apps may provide the facility of 'masking' which allows You to hide or keep confidential or not to fill any information except the information which are considered mandatory by the Company and which will indicated by asterisks. The Company further reserved the right to seek further information, even though masked by You, if in its sole view such information is necessary.\n" +
            "The Customers understand and agree that the Company may screen and verify the information provided by the Customer/User and at its sole discretion, increase the amount or number of information for the Registration Process and may ask for further information even after Registration Process. The Company may in its sole discretion, close the Account, if any information provided is found to be false or the information provided is not sufficient.\n" +
            "7. PAYMENT\n" +
            "The Company shall endeavour to provide the Customer with facilities/gateways to pay the Fee through credit cards (American Express, visa and mastercard), debit cards, cash cards and internet banking.\n" +
            "It is understood and agreed by the User/Customer that the Services shall only commence after realization of money in the accounts of the Company incase online payment is being opted for by them.\n" +
            "It is understood and agreed by the User/Customer that payment mechanisms may be governed by separate/additional terms of use prescribed by the Company.\n" +
            "The Company reserves the right to refuse or cancel any order placed for a product/package that is listed at an incorrect price. This shall be regardless of whether the order has been confirmed and/or payment been levied via credit card. In the event the payment has been processed by the Company, the same shall be credited to your credit card account within 7-14 working days and duly notified to you by email. Once the order has been placed and in case You wish to cancel/modify the same You may do so subject to cancellation/modification charges as prescribed.\n" +
            "It is understood and agreed by the User/Customer that payment mechanisms may be governed by separate agreements between the third parties who provide facilities for such payment mechanism and the Company.\n" +
            "It is understood and agreed by the User/Customer that in no event whatsoever, the Company shall take any responsibility or liability for malfunctioning or defect in any payment procedure. Payment of the Price shall be the sole responsibility of the User/Customer.\n" +
            "The Company reserves the right to charge listing fees for certain listings, as well as transaction fees based on certain completed transactions using the Services through the Websites and apps or any other fee. The Company further reserves the right to alter any and all fees from time to time, without notice.\n" +
            "The User/Customer may be liable to pay all applicable charges, fees, duties, taxes, levies and assessments for availing the Services through the Websites and apps. Further, the Company reserves the right o change the Fees upon its sole discretion without any prior notice to the Customers/Users.\n" +
            "8. REFUND AND CANCELLATION POLICY\n" +
            "The E-Health Package is valid for the [7] days from the time and date of invoice generation. After 7 days, the Customer shall not be entitled to claim for Services and the company shall have the right to forfeit the fees already paid in such a case.\n" +
            "Cancellation shall be acceptable only if the Customer informs the Company within 72 hours from the time of booking. 3% cancellation charges will be applicable on the total amount of invoice. The Customer can contact us through e-mail id, ehealth@labservice.example in case of cancellation and refund.\n" +
            "The refund amount will be sent to the respective debit card/credit card/account from where payment was made and amount will not be refundable by any other mode.\n" +
            "9. DELIVERY\n" +
            "The Company shall endeavour to release the test report/s to the Customer if so opted for by him/her within\u00A0[seven]\u00A0working days, unless it is required otherwise. Please allow the minimum time required for processing as specified for the test. Time taken during transit/shipping in case it is delivered by courier is extra to the processing time displayed on the site. Delivery shall be made in the course of the day, and the Customer agrees to refrain from requesting for deliveries at very early or late hours of the day. All attempts will be made to deliver on the preferred date of delivery but the Company will not be held liable if the delivery does not take place on that day. If the customer has made partial payment against the desired services to be availed, in such circumstances, the company may not be able to release the test reports due administrative/technical reasons.\n" +
            "WE DO NOT DELIVER ON SUNDAYS AND PUBLIC HOLIDAYS IN INDIA.\n" +
            "The Customer/s may also collect the reports by hand during working hours on the date mentioned on the receipt from the designated collection centre/branch of the Company.\n" +
            "The test reports may also be displayed on the Websites and apps within the prescribed period and You may track the same by entering your Order ID.\n" +
            "10. MODIFICATION OF TERMS OF USE\n" +
            "You understand and agree that these Terms of Use, the Websites and apps and the Services can be modified by the Company at its sole discretion, at any time without prior notice, and such modifications will be effective upon such new terms and/or upon implementation of the new changes on the Websites and apps. You agree to review the Terms of Use periodically so that you are aware of any such modifications and the Company shall not be liable for any loss suffered by You on your failure to review such modified Terms of Use. Unless expressly stated otherwise, any new features, new services, enhancements or modifications to the Websites and apps or Service implemented after your initial access of Websites and apps or use of the Service shall be subject to these Terms of Use.\n" +
            "11. MAINTENANCE\n" +
            "The Company may at its sole discretion and without assigning any reason whatsoever at any time deactivate or/and suspend the User's/Customer's access to the Websites and apps and/or the Services (as the case may be) without giving any prior notice, to carry out system maintenance or/and upgrading or/and testing or/and repairs or/and other related work. Without prejudice to any other provisions of this Agreement, the Company shall not be liable to indemnify the User for any loss or/and damage or/and costs or/and expense that the User may suffer or incur, and no fees or/and charges payable by the User to the Company shall be deducted or refunded or rebated, as a result of such deactivation or/and suspension.\n" +
            "12. TERM AND TERMINATION\n" +
            "These Terms of Use, with modifications as contemplated, shall remain in full force and effect during the user of the Websites and apps for all Users.\n" +
            "For Customers, the Terms of Use shall commence from the time the Registration Process is concluded as per clause 6 of this Agreement and shall be valid until terminated as provided below or till the time the Account is maintained.\n" +
            "The Company may terminate this Agreement with immediate effect, without prior notice and without assigning any reason/s whatsoever and without any prejudice to any/all other rights in the following events:\n" +
            "where the Account remains unused for a period of six months or more; or\n" +
            "if in the opinion of the Company, the User has breached any of the terms and conditions of this Agreement or/and the Terms of Use; or\n" +
            "if, in the opinion of the Company or/and any regulatory authority, it is not in the public interest to continue providing the use or Service to the User for any reason.\n" +
            "Notwithstanding anything contained in the Terms of Use, clauses 5, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20 and 21 shall survive any termination or expiration of these Terms of Use.\n" +
            "13. LIABILITIES UPON TERMINATION\n" +
            "If the Terms of Use is terminated pursuant to clauses set out in clause 12 above, without prejudice to any other remedies available to the Company, You shall not be refunded whether a part or whole of the Fee.\n" +
            "14. OWNERSHIP\n" +
            "Any material, content or logos, marks, software on or part of the Websites and apps and all aspects thereof, including all copyrights and other intellectual property or proprietary rights therein, is owned by the Company or its licensors. You acknowledge that the Websites and apps and any underlying technology or software on the Websites and apps or used in connection with rendering the Services are proprietary information owned or duly licensed to the Company, except where it is indicated otherwise. You are prohibited to modify, reproduce, distribute, create derivative works of, publicly display or in any way exploit, any of the content, software, marks, logos, and/or materials available on the Websites and apps in whole or in part except as expressly allowed under the Terms of Use. You have no other express or implied rights to use, in any manner whatsoever, the content, software, marks, logos, and/or materials available on the Websites and apps.\n" +
            "15. COPYRIGHT DISPUTE POLICY\n" +
            "The Company has adopted the following general policy towards copyright infringement:\n" +
            "If the Company believes in good faith any material on its Websites and apps has been illegally copied or is posted, uploaded or made accessible through the Websites and apps or Services and distributed by any advertisers, its affiliates, content providers, members or Users; it shall send an Infringement Notice and remove and discontinue Services to offenders.\n" +
            "If despite the Infringement Notice, the offender does not take the requisite steps, the Company shall have the right to proceed against the offender by filing a suit in the appropriate court of law on ground of such infringement.\n" +
            "16. DISCLAIMER\n" +
            "THE WEBSITES AND APPS IS PROVIDED BY THE COMPANY ON AN \"AS IS\" BASIS THE COMPANY AND ITS LICENSORS AND AFFILIATES MAKE NO REPRESENTATIONS OR WARRANTIES OF ANY KIND, EXPRESS, STATUTORY OR IMPLIED AS TO THE OPERATION OF THE WEBSITES AND APPS, PROVISION OF SERVICES OR SOFTWARE OR THE INFORMATION, CONTENT, MATERIALS, OR PRODUCTS INCLUDED ON THE WEBSITES AND APPS OR IN ASSOCIATION WITH THE SERVICES. TO THE FULLEST EXTENT PERMISSIBLE BY APPLICABLE LAW, THE COMPANY AND ITS LICENSORS AND AFFILIATES DISCLAIM ALL WARRANTIES, EXPRESS, STATUTORY, OR IMPLIED, INCLUDING, BUT NOT LIMITED TO, IMPLIED WARRANTIES OF MERCHANTABILITY AND FITNESS FOR A PARTICULAR PURPOSE AND NON-INFRINGEMENT. THE COMPANY AND ITS LICENSORS AND AFFILIATES FURTHER DO NOT WARRANT THE ACCURACY OR COMPLETENESS OF THE INFORMATION, TEXT, GRAPHICS, LINKS OR OTHER ITEMS CONTAINED WITHIN THE WEBSITES AND APPS. THE COMPANY IS NOT RESPONSIBLE FOR THE CONDUCT, OF ANY USER OF THE WEBSITES AND APPS. THE COMPANY DOES NOT WARRANT OR COVENANT THAT THE SERVICES WILL BE AVAILABLE AT ANY TIME OR FROM ANY PARTICULAR LOCATION, WILL BE SECURE OR ERROR-FREE, THAT DEFECTS WILL BE CORRECTED, OR THAT THE SERVICES AND ACCESS TO THE WEBSITES AND APPS IS FREE OF VIRUSES OR OTHER POTENTIALLY HARMFUL COMPONENTS. ANY MATERIAL OR CONTENT DOWNLOADED OR OTHERWISE OBTAINED THROUGH THE USE OF THE SERVICES OR THE WEBSITES AND APPS IS ACCESSED AT YOUR OWN DISCRETION AND RISK AND YOU WILL BE SOLELY RESPONSIBLE FOR ANY DAMAGE TO YOUR COMPUTER SYSTEM OR LOSS OF DATA THAT RESULTS FROM THE DOWNLOAD OF ANY SUCH MATERIAL. NO ADVICE OR INFORMATION, WHETHER ORAL OR WRITTEN, OBTAINED BY ANY USER FROM THE COMPANY, THE WEBSITES AND APPS OR THROUGH OR FROM THE SERVICES, THE INFORMATION, CONTENT, MATERIALS, OR PRODUCTS ON THE WEBSITES AND APPS SHALL CREATE ANY WARRANTY NOT EXPRESSLY STATED HEREIN.\n" +
            "ALL THE CONTENTS OF THIS WEBSITES AND APPS ARE ONLY FOR GENERAL INFORMATION OR USE. THEY DO NOT CONSTITUTE ANY MEDICAL ADVICE AND SHOULD NOT BE RELIED UPON IN MAKING (OR REFRAINING FROM MAKING) ANY DECISION. ALTHOUGH THE LABORATORY PROVIDES THE LARGEST SINGLE SOURCE OF OBJECTIVE, SCIENTIFIC DATA ON PATIENT STATUS, IT IS ONLY ONE PART OF A COMPLEX BIOLOGICAL PICTURE OF HEALTH OR DISEASE. AS PROFESSIONAL CLINICAL LABORATORY SCIENTISTS, OUR GOAL IS TO ASSIST YOU IN UNDERSTANDING THE PURPOSE OF LABORATORY TESTS AND THE GENERAL MEANING OF YOUR LABORATORY RESULTS.IT IS IMPORTANT THAT YOU COMMUNICATE WITH YOUR PHYSICIAN SO THAT TOGETHER YOU CAN INTEGRATE THE PERTINENT INFORMATION, SUCH AS AGE, ETHNICITY, HEALTH HISTORY, SIGNS AND SYMPTOMS, LABORATORY AND OTHER PROCEDURES (RADIOLOGY, ENDOSCOPY, ETC.), TO DETERMINE YOUR HEALTH STATUS. THE INFORMATION PROVIDED THROUGH THIS SERVICE IS NOT INTENDED TO SUBSTITUTE FOR SUCH CONSULTATIONS WITH YOUR PHYSICIAN NOR MEDICAL ADVICE SPECIFIC TO YOUR HEALTH CONDITION. DISCLAIM ANY LIABILITY ARISING OUT OF YOUR USE OF THIS SERVICE OR FOR ANY ADVERSE OUTCOME FROM YOUR USE OF THE INFORMATION PROVIDED BY THIS SERVICE FOR ANY REASON, INCLUDING BUT NOT LIMITED TO ANY MISUNDERSTANDING OR MISINTERPRETATION OF THE INFORMATION PROVIDED THROUGH THIS SERVICE.ANY SPECIFIC ADVICE OR OPINION IN ANY PART OF THE REPORT IS/ARE THE PERSONAL OPINION OF SUCH EXPERTS/CONSULTANTS/PERSONS AND ARE NOT SUBSCRIBED TO BY THIS WEBSITES AND APPS. FURTHER IT SHALL BE THE SOLE RESPONSIBILITY OF THE USERS/CUSTOMERS TO PROVIDE ANY INFORMATION AND/OR DISCLOSE TRUE AND CORRECT INFORMATION ABOUT THEIR MEDICAL HISTORY AT THE TIME OF SUBSCRIBING FOR THE SERVICES AND THE COMPANY DOES NOT TAKE ANY RESPONSIBILITY FOR THE ACCURACY OR VALIDITY OR TRUTH OF THE REPORT POSTED ON THE WEBSITES AND APPS AND THE COMPANY SHALL NOT BE LIABLE ON THIS ACCOUNT BASED ON ANY INCORRECT/FASLE INFORMATION HAVING BEEN PROVIDED BY THE UER/CUSTOMER.\n" +
            "SINCE THE COMPANY ACTS ONLY AS A SERVICE PORTAL FOR THE USERS/CUSTOMERS, IT SHALL NOT HAVE ANY LIABILITY WHATSOEVER FOR ANY ASPECT OF THE PAYMENT BETWEEN THE THIRD PARTY AND THE CUSTOMER/USER.\n" +
            "IN NO EVENT SHALL THE COMPANY BE LIABLE FOR ANY DIRECT, INDIRECT, PUNITIVE, INCIDENTAL, SPECIAL, CONSEQUENTIAL DAMAGES OR ANY OTHER DAMAGES RESULTING FROM: (A) THE USE OR THE INABILITY TO USE THE SERVICES; (B) UNAUTHORIZED ACCESS TO OR ALTERATION OF THE USER'S TRANSMISSIONS OR DATA; (C) ANY OTHER MATTER RELATING TO THE SERVICES; INCLUDING, WITHOUT LIMITATION, DAMAGES FOR ANY LOSS WHATSOEVER ARISING OUT OF OR IN ANY WAY CONNECTED WITH THE USE OR PERFORMANCE OF THE WEBSITES AND APPS.\n" +
            "NEITHER SHALL THE COMPANY BE RESPONSIBLE FOR THE DELAY OR INABILITY TO USE THE WEBSITES AND APPS OR RELATED SERVICES, THE PROVISION OF OR FAILURE TO PROVIDE SERVICES, OR FOR ANY INFORMATION, SOFTWARE, PRODUCTS, SERVICES AND RELATED GRAPHICS OBTAINED THROUGH THE WEBSITES AND APPS, OR OTHERWISE ARISING OUT OF THE USE OF THE WEBSITES AND APPS, WHETHER BASED ON CONTRACT, TORT, NEGLIGENCE, STRICT LIABILITY OR OTHERWISE. FURTHER, THE COMPANY SHALL NOT BE HELD RESPONSIBLE FOR NON-AVAILABILITY OF THE WEBSITES AND APPS DURING PERIODIC MAINTENANCE OPERATIONS OR ANY UNPLANNED SUSPENSION OF ACCESS TO THE WEBSITES AND APPS THAT MAY OCCUR DUE TO TECHNICAL REASONS OR FOR ANY REASON BEYOND THE COMPANY'S CONTROL. THE USER/CUSTOMER UNDERSTANDS AND AGREES THAT ANY MATERIAL AND/OR DATA DOWNLOADED OR OTHERWISE OBTAINED THROUGH THE WEBSITES AND APPS IS DONE ENTIRELY AT THEIR OWN DISCRETION AND RISK AND THEY WILL BE SOLELY RESPONSIBLE FOR ANY DAMAGE TO THEIR COMPUTER SYSTEMS OR LOSS OF DATA THAT RESULTS FROM THE DOWNLOAD OF SUCH MATERIAL AND/OR DATA.\n" +
            "THESE LIMITATIONS, DISCLAIMER OF WARRANTIES AND EXCLUSIONS APPLY WITHOUT REGARD TO WHETHER THE DAMAGES ARISE FROM (A) BREACH OF CONTRACT, (B) BREACH OF WARRANTY, (C) NEGLIGENCE, OR (D) ANY OTHER CAUSE OF ACTION, TO THE EXTENT SUCH EXCLUSION AND LIMITATIONS ARE NOT PROHIBITED BY APPLICABLE LAW.\n" +
            "17. LIMITATION ON LIABILITY\n" +
            "The Company shall not be liable for any failure to perform its obligations hereunder where such failure results from any cause beyond the Company's reasonable control, including, without limitation, mechanical, electronic or communications failure or degradation (including \"line-noise\" interference). WITHOUT LIMITING THE FOREGOING, THE COMPANY AND ITS AFFILIATES AND SUPPLIERS WILL NOT BE LIABLE UNDER ANY LAW, FOR ANY INDIRECT, INCIDENTAL, PUNITIVE, AND CONSEQUENTIAL DAMAGES, INCLUDING, BUT NOT LIMITED TO LOSS OF PROFITS, SERVICE INTERRUPTION, AND/OR LOSS OF INFORMATION OR DATA.\n" +
            "18. INDEMNITY\n" +
            "You agree to indemnify and hold the Company, its parents, subsidiaries, affiliates, officers and employees, harmless, including costs and attorneys' fees, from any claim or demand made by any third party due to or arising out of (i) your access to the Websites and apps, (ii) your use of the Services, (iii) the violation of these Terms of Use by You, or (iv) the infringement by You, or any third party using Your account or User ID or password, of any intellectual property or other right of any person or entity.\n" +
            "19. PRIVACY\n" +
            "Use of the Websites and apps and/or the Services is also governed by our Privacy Policy.\n" +
            "20. CONFIDENTIALITY\n" +
            "For the purpose of this Agreement and attachments thereto and all renewals, \"Confidential Information\" means all information (including any information relating to the Account, username or password etc.), methods developed for analysis, examination and verification and other such details (the \"Disclosing Party\") or, which may be supplied to or may otherwise come into the possession of the other (the \"Receiving Party\"), whether orally or in writing or in any other form, and which is confidential or proprietary in nature or otherwise expressed by the Disclosing Party to be confidential and is not generally available to the public.\n" +
            "The Receiving Party shall keep confidential and secret and not disclose to any third party the Confidential Information or any part of it. The Receiving Party agrees to take all possible precautions with regard to protecting Confidential Information from any third party.\n" +
            "Further no use, reproduction, transformation or storage of the Confidential Information shall be made by the User without the prior written permission of the Company, except where required to be disclosed pursuant to any applicable law or legal process issued by any court or the rules of any competent regulatory body.\n" +
            "All information and data submitted by the User shall become the property of the Company and all such information shall be disclosed in accordance with the Terms of Use. Notwithstanding anything contained in the Terms of Use, the User/Customer gives his unconditional consent to the Company that it may sell or license or permit third parties to use such data or information, on payment of consideration or otherwise.\n" +
            "The User has access to only his own data and information stored in the database at Websites and apps (subject to prior confirmation of identity) and nothing more. The User may edit or amend such data and information from time to time, if Company provides such an option.\n" +
            "All Confidential Information (including name, e-mail address etc.) voluntarily revealed by the User in chat and bulletin board areas, is done at the sole discretion and risk of the User. The Company shall not be responsible for misuse of any such information, collected by a third party, or any unsolicited messages from such third parties.\n" +
            "If the User is neither a genuine Customer nor an intended recipient and are using or accessing the Websites and apps to gain Confidential Information and if such an User has obtained access to the Confidential Information, it shall be a breach of this Agreement and shall be kept absolutely confidential. Any use or divulgence of such Confidential Information by such User, shall entitle the Company to inquire and investigate and seek legal remedy against such User including to seek temporary and permanent injunction.\n" +
            "21. MISCELLANEOUS\n" +
            "Governing law and Dispute Resolution- This Agreement and Terms of Use shall be governed by and constructed in accordance with the laws of India only without reference to conflict of laws principles and all disputes arising in relation hereto shall be subject to the exclusive jurisdiction of the courts of New Delhi, India.\n" +
            "Assignability -The Company may assign any of its responsibilities/obligations to any other Person without notice to the User, at its sole discretion. However, You shall not assign, sub-licence or otherwise transfer any of your rights under these Terms of Use to any other party, unless a written consent is taken from the Company.\n" +
            "Severability - If any provision of these Terms of Use is found to be invalid, the invalidity of that provision will not affect the validity of the remaining provisions of the Terms of Use, which shall remain in full force and effect.\n" +
            "Waiver - Failure by the Company to exercise any right or remedy under these Terms of Use does not constitute a waiver of that right or remedy.\n" +
            "Force Majeure - The Company is not liable for failure to perform any of its obligations if such failure is as a result of Acts of God (including fire, flood, earthquake, storm, hurricane or other natural disaster), war, invasion, act of foreign enemies, hostilities (regardless of whether war is declared), civil war, rebellion, revolution, insurrection, military or usurped power or confiscation, terrorist activities, nationalisation, government sanction, blockage, embargo, labor dispute, strike, bandh, lockout or any interruption or any failure of electricity or server, system, computer, internet or telephone service.\n" +
            "Grievance Redressal: The Company shall endeavour to address grievance or complaints of the Users to the extent possible. Towards this the Company is committed to form a Grievance Redressal Cell, which can be reached on the telephone number as mentioned in the Websites and apps or may mail to support.contact@labservice.example\n" +
            "Links to third party sites\n" +
            "The Websites and apps may contain links to other websites and apps and apps (\"Linked Sites\"). The Linked Sites are not under the control of the Company or the Websites and apps and the Company is not responsible for the contents of any Linked Site, including without limitation any link contained in a Linked Site, or any changes or updates to a Linked Site. The Company is not responsible for any form of transmission, whatsoever, received by the User from any Linked Site. The Company is providing these links to the User only as a convenience, and the inclusion of any link does not imply endorsement by the Company or the Websites and apps of the Linked Sites or any association with its operators or owners including the legal heirs or assigns thereof.\n" +
            "The Company is not responsible for any errors, omissions or representations on any Linked Site. The Company does not endorse any advertiser on any Linked Site in any manner. The Users are requested to verify the accuracy of all information on their own before undertaking any reliance on such information.\n" +
            "22. Communication with the Customers/Users\n" +
            "When you visit the Websites and apps or use it to send emails/SMS, provide information or communicate to us, You understand and agree that you are communicating with us through electronic records. You hereby provide your consent to receive communications via electronic records from us periodically or as and when required. Further, you allow us to communicate with you through email or by such other mode of communication, electronic or otherwise as the need may be.\n" +
            "These \"Terms of Use\" and \"Privacy Policy\" of the Websites and apps constitute a binding agreement between You and the Company, and is accepted by You upon your use of the Websites and apps.";

    /**
     * Empty override. This screen does all its setup in onCreate through initializeView and
     * setCustomFont, not here.
     */
    @Override
    public void init() {

    }

    /**
     * Also empty. The only data the screen shows are the two string fields, which initializeView
     * puts into their TextViews directly.
     */
    @Override
    public void setDateToView() {

    }

    /**
     * Runs every time the activity returns to the foreground, not only after creation. Coming back
     * from another screen or from the launcher therefore reports the screen again.
     */
    @Override
    public void onResume() {
        // Activity requires the call to super.onResume(); without it the framework throws
        // SuperNotCalledException once this method returns.
        super.onResume();
        // The screen name is a fixed English literal that does not depend on the locale chosen in
        // onCreate, so reports are grouped under one name for every language.
        GoogleAnalytics.logScreen("About Us");
    }


    /**
     * The order of steps matters here. The locale is applied before setContentView, so layout
     * inflation and the getString call in initializeView resolve resources for the chosen
     * language. Views are bound before setCustomFont reads them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // BaseActivity's onCreate runs before the locale change below, so any resources it reads
        // are resolved with the configuration in effect before that change.
        super.onCreate(savedInstanceState);
        // The stored language code is used as the language of a new Locale. It must not be null:
        // the Locale constructor throws NullPointerException on a null argument, which would crash
        // the activity while it is being created.
        String languageToLoad = PreferenceUtil.getLANGUAGE(this);
        Locale locale = new Locale(languageToLoad);
        // Locale.setDefault changes the default for the whole process, not just this screen. Later
        // formatting anywhere in the app that relies on the default locale, such as String.format
        // or date formatting, also picks up this language.
        Locale.setDefault(locale);
        // A fresh Configuration is built and only its locale field is set. The next call hands it
        // to the base context's Resources, so the following lookups of strings and layouts use
        // that locale.
        Configuration config = new Configuration();
        config.locale = locale;
        // The current display metrics are passed back as they are, so density and screen size stay
        // the same and only the language of resource lookups changes.
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
        // Inflating after the locale change makes any text resources in the layout come out in the
        // chosen language. Every findViewById call in initializeView depends on this layout having
        // been set.
        setContentView(R.layout.activity_aboutus_new);
        // initializeView must run before setCustomFont. The font method dereferences the TextView
        // fields bound here, and reversing the two calls would throw NullPointerException.
        initializeView();
        setCustomFont();
    }

    /**
     * Handles only the two header rows; a view with any other id falls through the switch with no
     * effect. Each case reads the panel's current visibility and sets the opposite, so the open or
     * closed state lives in the view itself and no separate flag is kept.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.lt_summeryDiagnosticChains:
                // Only VISIBLE counts as open. A panel that is GONE or INVISIBLE takes the else
                // branch and is shown. Example: if the panel starts VISIBLE, the first tap hides
                // it and sets down_arrow; the second tap finds it GONE, shows it again and sets
                // blue_up_arrow.
                if (ltMainDetailDiagnosticChains.getVisibility() == View.VISIBLE) {
                    ltMainDetailDiagnosticChains.setVisibility(View.GONE);
                    // Every tap loads the drawable again from resources, and setImageDrawable
                    // replaces whatever the arrow showed before, including the layout's initial
                    // image.
                    iv_expand2.setImageDrawable(getResources().getDrawable(R.drawable.down_arrow));
                } else {
                    ltMainDetailDiagnosticChains.setVisibility(View.VISIBLE);
                    iv_expand2.setImageDrawable(getResources().getDrawable(R.drawable.blue_up_arrow));
                }
                // Without this break, a tap on the diagnostic-chains header would fall into the
                // next case and toggle the quality-service panel as well.
                break;

            // Same toggle pattern for the quality-service section, paired with iv_expand1 instead
            // of iv_expand2. The two cases mirror each other, so a change to one usually belongs
            // in the other too.
            case R.id.lt_summeryQualityService:
                if (ltMainDetailServiceQuality.getVisibility() == View.VISIBLE) {
                    ltMainDetailServiceQuality.setVisibility(View.GONE);
                    iv_expand1.setImageDrawable(getResources().getDrawable(R.drawable.down_arrow));
                } else {
                    ltMainDetailServiceQuality.setVisibility(View.VISIBLE);
                    iv_expand1.setImageDrawable(getResources().getDrawable(R.drawable.blue_up_arrow));
                }
                break;

        }

    }

    /**
     * Binds every view from the inflated layout, fills the title and the two legal texts, and
     * attaches the touch and click listeners. findViewById returns null for an id that is not in
     * the current layout. Each cast assumes the view type used in activity_aboutus_new, and a view
     * of a different type fails here with ClassCastException.
     */
    private void initializeView() {
        btnBack = (ImageView) findViewById(R.id.btn_back);
        titleTxtView = (TextView) findViewById(R.id.title_txt_view);
        tv_qualityservice = (TextView) findViewById(R.id.tv_quality_service);
        tv_privacypolicy = (TextView) findViewById(R.id.tv_privacypolicy);
        tv_text1 = (TextView) findViewById(R.id.tv_text1);
        tv_policy = (TextView) findViewById(R.id.tv_policy);
        tv_terms = (TextView) findViewById(R.id.tv_terms);
        // getString resolves under the locale set in onCreate, so the title is the only text set
        // here that can change with the language.
        titleTxtView.setText(getString(R.string.aboutus_title));
        // Both texts are set once, whether or not their panels are currently showing. After this,
        // onClick only changes visibility and never touches the text.
        tv_qualityservice.setText(quality_service_detail);
        tv_privacypolicy.setText(diagnostic_chans_detail);
        // Header rows and panels are looked up after the texts are set. The order among these
        // lookups does not matter, because nothing reads them until the user taps.
        ltSummeryQualityService = (LinearLayout) findViewById(R.id.lt_summeryQualityService);
        ltMainDetailServiceQuality = (LinearLayout) findViewById(R.id.lt_mainDetailServiceQuality);
        ltSummeryDiagnosticChains = (LinearLayout) findViewById(R.id.lt_summeryDiagnosticChains);
        ltMainDetailDiagnosticChains = (LinearLayout) findViewById(R.id.lt_mainDetailDiagnosticChains);
        // imv_expendServiceQuality pairs with the quality-service header and
        // imv_expendBtnSummeryDiagnosticChains with the diagnostic-chains header. onClick relies
        // on this pairing to show the right arrow for the right panel.
        iv_expand1 = (ImageView) findViewById(R.id.imv_expendServiceQuality);
        iv_expand2 = (ImageView) findViewById(R.id.imv_expendBtnSummeryDiagnosticChains);

        // Three scroll views are bound: the outer scrollview and two inner ones. Nested
        // ScrollViews compete for the same vertical drag, and the outer one normally intercepts it
        // once the finger moves, so the listeners below decide which view keeps the gesture.
        scrollView = (ScrollView) findViewById(R.id.scrollview);
        scrollView1 = (ScrollView) findViewById(R.id.scrollView1);
        scrollView2 = (ScrollView) findViewById(R.id.scrollView2);

        // Touching the outer scroll view lets it intercept touches again
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            // The inner views are fetched again with findViewById instead of through the fields.
            // Calling requestDisallowInterceptTouchEvent(false) on each inner view's parent clears
            // the request that the inner listeners set, and that request travels up through every
            // ancestor ViewGroup. Returning false lets the outer ScrollView's own touch handling
            // run, so it still scrolls.
            public boolean onTouch(View v, MotionEvent event) {
                findViewById(R.id.scrollView1).getParent().requestDisallowInterceptTouchEvent(false);
                findViewById(R.id.scrollView2).getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });

        // Inner scroll views keep the touch so they can scroll inside the outer one
        scrollView1.setOnTouchListener(new View.OnTouchListener() {
            // The listener runs before the inner ScrollView handles the event. Passing true to the
            // parent travels up through every ancestor, so the outer scrollview stops intercepting
            // and the drag scrolls this inner area. ViewGroup clears this flag at the start of
            // each new gesture, so it must be set again on every touch, which this listener does.
            // Returning false keeps the inner ScrollView's own scrolling active; returning true
            // would consume the event, and the inner view would not scroll.
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        // Same behaviour as scrollView1's listener. The two inner areas act identically, so a
        // change to one usually belongs in both.
        scrollView2.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });


        // Both header rows share this activity as their listener, and onClick tells them apart by
        // view id. A new collapsible section needs its own case there as well as a registration
        // here.
        ltSummeryQualityService.setOnClickListener(this);
        ltSummeryDiagnosticChains.setOnClickListener(this);

        // The back button bypasses onClick and finishes the activity directly. finish() closes
        // this screen and returns the user to whatever screen lies below it in the task.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Applies the app's regular and bold typefaces, taken from FontUtil, to six TextViews. It
     * needs initializeView to have run first, because every field it uses is null until then. Each
     * typeface is fetched once into a local variable and shared by all the views that use it.
     */
    public void setCustomFont() {
        Typeface fontStyle = FontUtil.getFontStyle(this);
        Typeface boldFontStyle = FontUtil.getBoldFontStyle(this);

        tv_privacypolicy.setTypeface(fontStyle);
        tv_qualityservice.setTypeface(fontStyle);
        // Only the title gets the bold face; the two legal texts and the three labels all use the
        // regular one.
        titleTxtView.setTypeface(boldFontStyle);
        // tv_text1, tv_terms and tv_policy are restyled here even though this class never sets
        // their text, so only their typeface changes while their content comes from the layout.
        tv_text1.setTypeface(fontStyle);
        tv_terms.setTypeface(fontStyle);
        tv_policy.setTypeface(fontStyle);



    }
}
