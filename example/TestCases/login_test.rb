require 'common'

def test
    with_window("Login") {
        select("User", "admin")
        select("Password", "secret")
        click("Login")
    }
    assert_p("Status", "Text", "Welcome admin")
end
